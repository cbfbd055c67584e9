/*
 * Callback contract for loading a publisher's article comments page by page: onLoaded passes a
 * page plus an optional key for the next request, and errors and maintenance have separate
 * callbacks.
 */
package app.comments

import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherGetPublisherArticleCommentLoadMoreKeyData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentCommentData

interface PublisherCommentLoadListener {

    fun onLoaded(
        comments: List<UserGetUserCommentCommentData>,
        page: Int,
        loadMoreKey: PublisherGetPublisherArticleCommentLoadMoreKeyData?,
    )

    fun onFailure(code: Int, message: String, throwable: Throwable)

    fun onServerMaintenance(message: String)
}
