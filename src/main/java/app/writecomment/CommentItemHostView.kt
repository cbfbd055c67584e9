package app.writecomment

/**
 * Comment item view that can also open an article's detail page.
 */
interface CommentItemHostView : CommentItemView {
    /**
     * Used by the delegate's routing when the action code is 1.
     */
    fun openArticleDetail(articleGuid: String)
}
