/*
 * Callback contract for loading a user's comments in pages: onLoaded gives the comments, the page
 * number and a nullable key for fetching more, while failures and maintenance arrive through
 * separate callbacks.
 */
package app.comments

import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentCommentData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentLoadMoreKeyData

interface UserCommentLoadListener {

    fun onLoaded(
        comments: List<UserGetUserCommentCommentData>,
        page: Int,
        loadMoreKey: UserGetUserCommentLoadMoreKeyData?,
    )

    fun onFailure(code: Int, message: String, throwable: Throwable)

    fun onServerMaintenance(message: String)
}
