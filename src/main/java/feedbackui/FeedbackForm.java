package feedbackui;

/** The feedback being written on the feedback screen. */
public final class FeedbackForm {
}
