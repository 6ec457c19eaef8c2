package profileui;

/** The profile screen's helper, made with the screen. */
public final class ProfileHelper {
}
