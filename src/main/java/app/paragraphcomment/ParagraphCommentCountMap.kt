/*
 * Builds a map of comment counts keyed by paragraph id from API rows. Rows without par_id are
 * dropped, a missing count becomes 0, and a repeated id keeps the last row.
 */
package app.paragraphcomment

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetCommentParagraphCount

fun List<UserGetCommentParagraphCount.ParagraphCommentCountData>.toParagraphCommentCountMap(): Map<Int, ParagraphCommentCount> {
    return mapNotNull { data ->
        val parId = data.par_id ?: return@mapNotNull null
        parId to ParagraphCommentCount(
            parId = parId,
            commentCount = data.comment_count ?: 0,
        )
    }.toMap()
}
