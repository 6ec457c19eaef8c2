package app.model

/**
 * A highlighted comment was tapped: commentId holds its comment ids ("a,b"), null when the span
 * had none.
 */
class ShowCommentEvent(val commentId: String?)
