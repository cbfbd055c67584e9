package app.article

interface PostDraftCallback {
    /**
     * The draft's content, with its end credit, key, number and end-credit word count where
     * known (each may be null), and whether it was the local copy.
     */
    fun onDraftSubmitted(content: String, endCredit: String?, key: String?, number: Int?, endCreditWordCount: Int?, isPublished: Boolean)
    fun onDraftClosed()
    fun onDraftDeleted(post: String)
}
