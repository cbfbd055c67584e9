/*
 * Maps API reply records into ReplyParagraphComment, one output for each input, in the same order.
 * Missing text becomes an empty string and a missing user id becomes -1. When date parsing yields
 * null, the current time is used instead. isDeleted is true only when is_deleted equals 1.
 */
package app.paragraphcomment

import dateutil.DateUtils
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetReplyCommentParagraph
import java.util.Date

fun List<UserGetReplyCommentParagraph.ReplyCommentParagraphData>.toReplyParagraphComments(): List<ReplyParagraphComment> = map {
    ReplyParagraphComment(
            commentKey = it.comment_key.orEmpty(),
            userId = it.user_id ?: -1,
            chapterTitle = it.chapter_title.orEmpty(),
            chapterSubtitle = it.chapter_subtitle.orEmpty(),
            articleName = it.article_name.orEmpty(),
            displayName = it.display_name.orEmpty(),
            content = it.content.orEmpty(),
            createDateTime = DateUtils.parseDate(it.create_datetime) ?: Date(),
            isDeleted = it.is_deleted == 1,
    )
}
