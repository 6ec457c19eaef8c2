package app.model

/**
 * A commented word was tapped; commentId holds the span's comment ids.
 */
class ShowCommentEvent(val commentId: String?)
