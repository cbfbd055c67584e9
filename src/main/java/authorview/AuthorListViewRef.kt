package authorview

import app.article2.TrophyItem

/**
 * The publisher page's author tab as its follow presenter drives it: the loading state, the
 * authors (or none), the log-in prompt and messages, and a follow that went through.
 */
interface AuthorListViewRef {
    fun setLoading(show: Boolean)

    fun clearList()

    fun showEmpty()

    fun showAuthors(items: List<TrophyItem>)

    fun showLogin()

    fun showToast(header: String, message: String)

    /** The author's follow state changed; statusCode is the follower count before the change. */
    fun onFollowChanged(followStatus: Boolean, authorId: String, statusCode: Int)
}
