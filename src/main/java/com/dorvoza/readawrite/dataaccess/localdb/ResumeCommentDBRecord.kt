/*
 * Holds a comment draft through ORMLite in the resume_comment table, keyed by the user, the
 * article, the chapter and the comment's place in the thread. The string id is built from the
 * other constructor values unless a caller passes one.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The default id joins userId, articleGuid, chapterGuid, commentKey, "_", commentNumber, isEdit,
 * isReply and parId with no separators other than that underscore. For example, "u", "a", "c",
 * "k", "3", false, true and "p" give "uack_3falsetruep". commentKeyV2 and commentContentText are
 * not part of the id, so two drafts that differ only in those fields share one row.
 */
@DatabaseTable(tableName = "resume_comment")
class ResumeCommentDBRecord @JvmOverloads constructor(
        @DatabaseField(columnName = ARTICLE_GUID)
        val articleGuid: String = "",
        @DatabaseField(columnName = CHAPTER_GUID)
        val chapterGuid: String = "",
        @DatabaseField(columnName = COMMENT_CONTENT_TEXT)
        val commentContentText: String = "",
        @DatabaseField(columnName = COMMENT_KEY)
        val commentKey: String = "",
        @DatabaseField(columnName = COMMENT_KEY_V2)
        val commentKeyV2: String = "",
        @DatabaseField(columnName = COMMENT_NUMBER)
        val commentNumber: String = "",
        @DatabaseField(columnName = IS_EDIT)
        val isEdit: Boolean = false,
        @DatabaseField(columnName = IS_REPLY)
        val isReply: Boolean = false,
        @DatabaseField(columnName = USER_ID)
        val userId: String = "",
        @DatabaseField(columnName = PAR_ID)
        val parId: String = "",
        @DatabaseField(canBeNull = false, id = true)
        val id: String =
                userId +
                        articleGuid +
                        chapterGuid +
                        commentKey +
                        "_" +
                        commentNumber +
                        isEdit +
                        isReply +
                        parId
) {
        companion object {
                const val USER_ID = "user_id"
                const val ARTICLE_GUID = "article_guid"
                const val CHAPTER_GUID = "chapter_guid"
                const val COMMENT_KEY = "comment_key"
                const val COMMENT_NUMBER = "comment_number"
                const val IS_EDIT = "is_edit"
                const val IS_REPLY = "is_reply"
                const val PAR_ID = "par_id"
                const val COMMENT_KEY_V2 = "comment_key_v2"
                const val COMMENT_CONTENT_TEXT = "comment_content_text"
        }
}
