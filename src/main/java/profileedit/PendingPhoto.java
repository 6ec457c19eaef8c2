package profileedit;

/** The profile picture being picked: made per tap on the picture, kept until it is cropped. */
public final class PendingPhoto {
}
