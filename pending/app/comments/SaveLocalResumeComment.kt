/*
 * Builds a resume-comment database record for the current user and page, then creates or updates
 * it through the local DAO, printing any SQLException instead of rethrowing it.
 */
package app.comments

import com.dorvoza.readawrite.dataaccess.localdb.ResumeCommentDBRecord
import java.sql.SQLException

private fun CommentManager.saveLocalResumeComment(commentKey: String, articleKey: String, commentToken: String, pageNumber: Int?) {
val user = userBE.getCurrentUser()
// With no logged-in user, the record stores an empty user key.
val userId = user?.userId ?: ""

val record = ResumeCommentDBRecord(
    commentKey = commentKey,
    articleKey = articleKey,
    commentToken = commentToken,
    isMemberOnly = false,
    isHide = false,
    loginUserKey = userId,
    pageNumber = pageNumber?.toString() ?: ""
)

try {
    // Create or update resume comment DB record
    localDBManager.getResumeCommentDao().createOrUpdate(record)
} catch (e: SQLException) {
    e.printStackTrace()
}
}
