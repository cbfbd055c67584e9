package app.writecomment

/**
 * Presenter interface for comment item actions.
 */
interface CommentItemPresenter : CommentItemListener
