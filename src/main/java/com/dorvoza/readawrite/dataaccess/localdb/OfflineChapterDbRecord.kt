/*
 * A database row for a chapter saved for offline reading, kept once per user and chapter, which
 * ORMLite maps to and from the offline_chapter table. The companion object supplies every table
 * and column name, so the field annotations and the raw CREATE TABLE text in createStmt use the
 * same strings. It also holds the string values stored in the status column, the id builder
 * createId and a helper that turns a cover URL into a small-thumbnail URL.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The id column is the primary key, and uniqueCombo on encUserId and chapterGuid makes that pair
 * unique. The trailing nullable fields default to null, so callers can leave them out. ORMLite
 * builds rows through the no-arg constructor, which fills in empty strings, zeros, false and
 * STATUS_PENDING before it sets the stored values.
 */
@DatabaseTable(tableName = OfflineChapterDbRecord.TABLE_NAME)
data class OfflineChapterDbRecord(
    @DatabaseField(id = true, columnName = COLUMN_NAME_ID)
    val id: String,
    @DatabaseField(canBeNull = false, uniqueCombo = true, columnName = COLUMN_NAME_ENC_USER_ID)
    val encUserId: String,
    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_GUID)
    val articleGuid: String,
    @DatabaseField(canBeNull = false, uniqueCombo = true, columnName = COLUMN_NAME_CHAPTER_GUID)
    val chapterGuid: String,
    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_PATH)
    val chapterPath: String,
    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_TITLE)
    val chapterTitle: String,
    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_SUBTITLE)
    val chapterSubtitle: String,
    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_ORDER)
    val chapterOrder: Int,
    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_CREATE_ORDER)
    val chapterCreateOrder: Int,
    @DatabaseField(columnName = COLUMN_NAME_VIEW_COUNT)
    val viewCount: Int,
    @DatabaseField(columnName = COLUMN_NAME_COMMENT_COUNT)
    val commentCount: Int,
    @DatabaseField(columnName = COLUMN_NAME_CREATE_DATE)
    val createDate: Long,
    @DatabaseField(columnName = COLUMN_NAME_EDIT_DATE)
    val editDate: Long,
    @DatabaseField(columnName = COLUMN_NAME_SERVER_DATETIME)
    val serverDatetime: Long,
    @DatabaseField(columnName = COLUMN_NAME_EXPIRES_AT)
    val expiresAt: Long,
    @DatabaseField(columnName = COLUMN_NAME_STATUS)
    val status: String,
    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_EDITION)
    val chapterEdition: Int,
    @DatabaseField(columnName = COLUMN_NAME_CONTENT_TYPE)
    val contentType: Int,
    @DatabaseField(columnName = COLUMN_NAME_IS_READ)
    val isRead: Boolean,
    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_STATUS)
    val chapterStatus: Int? = null,
    @DatabaseField(columnName = COLUMN_NAME_BAHT_PRICE)
    val bahtPrice: Double? = null,
    @DatabaseField(columnName = COLUMN_NAME_IS_BOUGHT)
    val isBought: Int? = null,
    @DatabaseField(columnName = COLUMN_NAME_WORD_COUNT)
    val wordCount: Int? = null,
    @DatabaseField(columnName = COLUMN_NAME_UNPROMOTED_CONTENT_IMAGE)
    val unpromotedContentImage: Int? = null,
    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_CONTENT_THUMBNAIL_EDITION)
    val chapterContentThumbnailEdition: Int? = null
) {
    // No-arg constructor required by ORMLite
    constructor() : this(
        "", "", "", "", "", "", "", 0, 0, 0, 0, 0L, 0L, 0L, 0L, STATUS_PENDING, 0, 0, false,
        null, null, null, null, null, null
    )

    // The annotations and createStmt both read these names, so renaming a constant changes the
    // ORMLite mapping and the raw SQL together.
    companion object {
        const val TABLE_NAME = "offline_chapter"

        const val COLUMN_NAME_ID = "id"
        const val COLUMN_NAME_ENC_USER_ID = "enc_user_id"
        const val COLUMN_NAME_ARTICLE_GUID = "article_guid"
        const val COLUMN_NAME_CHAPTER_GUID = "chapter_guid"
        const val COLUMN_NAME_CHAPTER_PATH = "chapter_path"
        const val COLUMN_NAME_CHAPTER_TITLE = "chapter_title"
        const val COLUMN_NAME_CHAPTER_SUBTITLE = "chapter_subtitle"
        const val COLUMN_NAME_CHAPTER_ORDER = "chapter_order"
        const val COLUMN_NAME_CHAPTER_CREATE_ORDER = "chapter_create_order"
        const val COLUMN_NAME_VIEW_COUNT = "view_count"
        const val COLUMN_NAME_COMMENT_COUNT = "comment_count"
        const val COLUMN_NAME_CREATE_DATE = "create_date"
        const val COLUMN_NAME_EDIT_DATE = "edit_date"
        const val COLUMN_NAME_SERVER_DATETIME = "server_datetime"
        const val COLUMN_NAME_EXPIRES_AT = "expires_at"
        const val COLUMN_NAME_STATUS = "status"
        const val COLUMN_NAME_CHAPTER_EDITION = "chapter_edition"
        const val COLUMN_NAME_CONTENT_TYPE = "content_type"
        const val COLUMN_NAME_IS_READ = "is_read"
        const val COLUMN_NAME_CHAPTER_STATUS = "chapter_status"
        const val COLUMN_NAME_BAHT_PRICE = "baht_price"
        const val COLUMN_NAME_IS_BOUGHT = "is_bought"
        const val COLUMN_NAME_WORD_COUNT = "word_count"
        const val COLUMN_NAME_UNPROMOTED_CONTENT_IMAGE = "unpromoted_content_image"
        const val COLUMN_NAME_CHAPTER_CONTENT_THUMBNAIL_EDITION = "chapter_content_thumbnail_edition"

        // These values are stored as text in the status column. STATUS_PENDING is also the default
        // the no-arg constructor gives a row before ORMLite fills it.
        const val STATUS_PENDING = "pending"
        const val STATUS_READY = "ready"
        const val STATUS_READY_WITH_MISSING_IMAGES = "ready_with_missing_images"
        const val STATUS_NOT_ON_DEVICE = "not_on_device"

        // This is an integer for the chapterStatus column, separate from the string statuses
        // above.
        const val CHAPTER_STATUS_UNKNOWN_REVOKED = -1

        // This string belongs with the status column values, even though it is declared after the
        // integer constant.
        const val STATUS_NOT_ON_DEVICE_REVOKED = "not_on_device_revoked"

        // The key joins the two columns of the unique pair with an underscore, so "u1" and "c9"
        // give "u1_c9", one id for each user and chapter.
        fun createId(encUserId: String, chapterGuid: String): String {
            return "${encUserId}_${chapterGuid}"
        }

        // @JvmStatic lets Java callers use this as a static method. A null, empty or blank
        // coverUrl gives null. Otherwise "small.gif?" and the version are appended with no
        // separator, so "img/cover/" and 3 give "img/cover/small.gif?3". The caller must supply
        // any trailing slash.
        @JvmStatic
        fun buildCoverThumbnailUrl(coverUrl: String?, imageVersion: Int): String? {
            return coverUrl
                ?.takeIf { it.isNotBlank() }
                ?.let { "${it}small.gif?$imageVersion" }
        }

        // The columns here are listed in a different order from the class fields, which does not
        // matter because ORMLite maps columns by name. The closing UNIQUE clause matches the
        // uniqueCombo pair in the annotations.
        fun createStmt(): String {
            // IF NOT EXISTS lets this statement run again on a database that already has the
            // table, and trimIndent removes the source indentation from the SQL.
            return """
                CREATE TABLE IF NOT EXISTS `${TABLE_NAME}`(
                    `${COLUMN_NAME_ID}` VARCHAR PRIMARY KEY,
                    `${COLUMN_NAME_ENC_USER_ID}` VARCHAR NOT NULL,
                    `${COLUMN_NAME_ARTICLE_GUID}` VARCHAR NOT NULL,
                    `${COLUMN_NAME_CHAPTER_GUID}` VARCHAR,
                    `${COLUMN_NAME_CHAPTER_PATH}` VARCHAR,
                    `${COLUMN_NAME_CHAPTER_TITLE}` VARCHAR,
                    `${COLUMN_NAME_CHAPTER_SUBTITLE}` VARCHAR,
                    `${COLUMN_NAME_CHAPTER_CREATE_ORDER}` INTEGER,
                    `${COLUMN_NAME_CHAPTER_ORDER}` INTEGER,
                    `${COLUMN_NAME_VIEW_COUNT}` INTEGER,
                    `${COLUMN_NAME_COMMENT_COUNT}` INTEGER,
                    `${COLUMN_NAME_CREATE_DATE}` INTEGER,
                    `${COLUMN_NAME_EDIT_DATE}` INTEGER,
                    `${COLUMN_NAME_SERVER_DATETIME}` INTEGER,
                    `${COLUMN_NAME_EXPIRES_AT}` INTEGER,
                    `${COLUMN_NAME_STATUS}` VARCHAR,
                    `${COLUMN_NAME_CHAPTER_EDITION}` INTEGER,
                    `${COLUMN_NAME_CONTENT_TYPE}` INTEGER,
                    `${COLUMN_NAME_IS_READ}` BOOLEAN,
                    `${COLUMN_NAME_CHAPTER_STATUS}` INTEGER,
                    `${COLUMN_NAME_BAHT_PRICE}` REAL,
                    `${COLUMN_NAME_IS_BOUGHT}` INTEGER,
                    `${COLUMN_NAME_WORD_COUNT}` INTEGER,
                    `${COLUMN_NAME_UNPROMOTED_CONTENT_IMAGE}` INTEGER,
                    `${COLUMN_NAME_CHAPTER_CONTENT_THUMBNAIL_EDITION}` INTEGER,
                    UNIQUE (${COLUMN_NAME_ENC_USER_ID}, ${COLUMN_NAME_CHAPTER_GUID})
                )""".trimIndent()
        }
    }
}
