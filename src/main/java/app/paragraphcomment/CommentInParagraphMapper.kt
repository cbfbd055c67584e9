/*
 * Converts two kinds of API paragraph-comment records into ParagraphComment and fills in defaults
 * where fields are missing. Missing text becomes an empty string, a missing user id becomes -1 and
 * a missing reply count becomes 0. When date parsing yields null, the current time is used
 * instead. isDeleted is true only when is_deleted equals 1, so any other value, including null,
 * reads as not deleted.
 */
package app.paragraphcomment

import dateutil.DateUtils
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CommentInParagraphData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetCommentParagraph
import java.util.Date

fun List<CommentInParagraphData>.toCommentParagraphs(): List<ParagraphComment> = map {
    ParagraphComment(
            commentKey = it.comment_key.orEmpty(),
            userId = it.user_id?.toInt() ?: -1,
            chapterTitle = it.chapter_title.orEmpty(),
            chapterSubtitle = it.chapter_subtitle.orEmpty(),
            articleName = it.article_name.orEmpty(),
            displayName = it.display_name.orEmpty(),
            content = it.comment_text.orEmpty(),
            createDateTime = DateUtils.parseDate(it.create_datetime) ?: Date(),
            isDeleted = it.is_deleted == 1,
            replyCount = it.reply_count ?: 0,
            deleteReason = it.delete_reason,
            commentArticleGuid = it.article_guid,
            commentChapterGuid = it.chapter_guid,
            paragraphId = it.par_id
    )
}

/**
 * These records carry no article, chapter or paragraph ids, so those fields are always null here.
 */
fun List<UserGetCommentParagraph.CommentParagraphData>.toUserCommentParagraphs(): List<ParagraphComment> = map {
    ParagraphComment(
            commentKey = it.comment_key.orEmpty(),
            userId = it.user_id ?: -1,
            chapterTitle = it.chapter_title.orEmpty(),
            chapterSubtitle = it.chapter_subtitle.orEmpty(),
            articleName = it.article_name.orEmpty(),
            displayName = it.display_name.orEmpty(),
            content = it.content.orEmpty(),
            createDateTime = DateUtils.parseDate(it.create_datetime) ?: Date(),
            isDeleted = it.is_deleted == 1,
            replyCount = it.reply_count ?: 0,
            deleteReason = it.delete_reason,
            commentArticleGuid = null,
            commentChapterGuid = null,
            paragraphId = null
    )
}
