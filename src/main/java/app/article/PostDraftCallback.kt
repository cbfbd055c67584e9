package app.article

interface PostDraftCallback {
    /**
     * draftQuotaSize and draftSubCategoryId may be null.
     */
    fun onDraftSubmitted(title: String, content: String, tag: String, draftQuotaSize: Int?, draftSubCategoryId: Int?, draftFavorite: Boolean)
    fun onDraftClosed()
    fun onDraftDeleted(post: String)
}
