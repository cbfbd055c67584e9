package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * One row per user and article: the uniqueCombo pair (encUserId, articleGuid) matches the UNIQUE
 * clause in createStmt, and id is derived from the same pair by createId.
 */
@DatabaseTable(tableName = OfflineArticleDbRecord.TABLE_NAME)
data class OfflineArticleDbRecord constructor(
    @DatabaseField(columnName = COLUMN_NAME_ID, id = true)
    val id: String,

    @DatabaseField(columnName = COLUMN_NAME_ENC_USER_ID, canBeNull = false, uniqueCombo = true)
    val encUserId: String,

    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_GUID, canBeNull = false, uniqueCombo = true)
    val articleGuid: String,

    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_PATH)
    val articlePath: String,

    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_THUMBNAIL_PATH)
    val articleThumbnailPath: String,

    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_NAME)
    val articleName: String,

    @DatabaseField(columnName = COLUMN_NAME_AUTHOR_NAME)
    val authorName: String,

    @DatabaseField(columnName = COLUMN_NAME_AUTHOR_GUID)
    val authorGuid: String,

    @DatabaseField(columnName = COLUMN_NAME_USER_ID_PUBLISHER)
    val userIdPublisher: Int,

    @DatabaseField(columnName = COLUMN_NAME_PUBLISHER_NAME)
    val publisherName: String,

    @DatabaseField(columnName = COLUMN_NAME_CATEGORY_ID)
    val categoryId: Int,

    @DatabaseField(columnName = COLUMN_NAME_CATEGORY_NAME)
    val categoryName: String,

    @DatabaseField(columnName = COLUMN_NAME_EDIT_DATE)
    val editDate: Long,

    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_EDITION)
    val articleEdition: Int,

    @DatabaseField(columnName = COLUMN_NAME_THUMBNAIL_EDITION)
    val thumbnailEdition: Int,

    @DatabaseField(columnName = COLUMN_ENABLE_YOUR_NAME)
    val enableYourName: Boolean,

    @DatabaseField(columnName = COLUMN_NAME_YOUR_NAME_CONTENT)
    val yourNameContent: String,

    @DatabaseField(columnName = COLUMN_NAME_ALLOW_OFFLINE)
    val allowOffline: Int,

    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_SPECIES)
    val articleSpecies: String = "",

    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_CONTENT_THUMBNAIL_EDITION)
    val articleContentThumbnailEdition: Int = 0,

    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_STATUS)
    val articleStatus: Int? = null,

    @DatabaseField(columnName = COLUMN_NAME_UNPROMOTED_CONTENT_IMAGE)
    val unpromotedContentImage: Int = 0,

    @DatabaseField(columnName = COLUMN_NAME_UNPROMOTED_COVER_IMAGE)
    val unpromotedCoverImage: Int = 0,

    @DatabaseField(columnName = COLUMN_NAME_ALLOW_COPY_CONTENT)
    val allowCopyContent: Int = 0,

    @DatabaseField(columnName = COLUMN_NAME_ALLOW_TTS)
    val allowTts: Int? = null
) {
    /**
     * This constructor is used by reflection of ORMLite
     */
    constructor() : this(
        id = "",
        encUserId = "",
        articleGuid = "",
        articlePath = "",
        articleThumbnailPath = "",
        articleName = "",
        authorName = "",
        authorGuid = "",
        userIdPublisher = 0,
        publisherName = "",
        categoryId = 0,
        categoryName = "",
        editDate = 0,
        articleEdition = 0,
        thumbnailEdition = 0,
        enableYourName = false,
        yourNameContent = "",
        allowOffline = 0,
        articleSpecies = "",
        articleContentThumbnailEdition = 0,
        articleStatus = null,
        unpromotedContentImage = 0,
        unpromotedCoverImage = 0,
        allowCopyContent = 0,
        allowTts = null
    )

    companion object {
        // Table and column names are persisted in the database file, so renaming any of these
        // constants leaves existing rows under the old name unless the stored table is migrated.
        const val TABLE_NAME = "offline_article"

        // Only this column is the ORMLite id; the remaining constants are referenced from both the
        // annotations and createStmt, so one edit changes both.
        const val COLUMN_NAME_ID = "id"
        const val COLUMN_NAME_ENC_USER_ID = "enc_user_id"
        const val COLUMN_NAME_ARTICLE_GUID = "article_guid"
        const val COLUMN_NAME_ARTICLE_PATH = "article_path"
        const val COLUMN_NAME_ARTICLE_THUMBNAIL_PATH = "article_thumbnail_path"
        const val COLUMN_NAME_ARTICLE_NAME = "article_name"
        const val COLUMN_NAME_AUTHOR_NAME = "author_name"
        const val COLUMN_NAME_AUTHOR_GUID = "author_guid"
        const val COLUMN_NAME_USER_ID_PUBLISHER = "user_id_publisher"
        const val COLUMN_NAME_PUBLISHER_NAME = "publisher_name"
        const val COLUMN_NAME_CATEGORY_ID = "category_id"
        const val COLUMN_NAME_CATEGORY_NAME = "category_name"
        const val COLUMN_NAME_EDIT_DATE = "edit_date"
        const val COLUMN_NAME_ARTICLE_EDITION = "article_edition"
        const val COLUMN_NAME_THUMBNAIL_EDITION = "thumbnail_edition"
        // Stored as INTEGER in createStmt although the property is a Boolean, because SQLite has
        // no separate boolean column type.
        const val COLUMN_ENABLE_YOUR_NAME = "enable_yourname"
        const val COLUMN_NAME_YOUR_NAME_CONTENT = "yourname_content"
        const val COLUMN_NAME_ALLOW_OFFLINE = "allow_offline"
        const val COLUMN_NAME_ARTICLE_SPECIES = "article_species"
        const val COLUMN_NAME_ARTICLE_CONTENT_THUMBNAIL_EDITION = "article_content_thumbnail_edition"
        // Nullable in both the property and the column; the no-arg constructor leaves it null
        // rather than 0, so null and 0 remain distinct values.
        const val COLUMN_NAME_ARTICLE_STATUS = "article_status"
        const val COLUMN_NAME_UNPROMOTED_CONTENT_IMAGE = "unpromoted_content_image"
        const val COLUMN_NAME_UNPROMOTED_COVER_IMAGE = "unpromoted_cover_image"
        const val COLUMN_NAME_ALLOW_COPY_CONTENT = "allow_copy_content"
        // Like articleStatus, this defaults to null, not 0, while the other flag-like Int columns
        // default to 0.
        const val COLUMN_NAME_ALLOW_TTS = "allow_tts"

        // Builds the primary key by joining encUserId and articleGuid with an underscore, so "u1"
        // and "a9" give "u1_a9". The id therefore repeats the UNIQUE pair and lets a row be looked
        // up or replaced by id alone. The join is not reversible when either part holds an
        // underscore: "a_b" + "c" and "a" + "b_c" both give "a_b_c".
        fun createId(encUserId: String, articleGuid: String): String = "${encUserId}_${articleGuid}"

        // Hand-written DDL for the same table the annotations describe. Column names, types and
        // nullability here must be kept in step with the @DatabaseField declarations by hand.
        // CREATE TABLE IF NOT EXISTS never alters an existing table, so a column added later is
        // not created on a database that already has this table.
        fun createStmt(): String {
            return """
                CREATE TABLE IF NOT EXISTS `$TABLE_NAME`(
                    `$COLUMN_NAME_ID` VARCHAR PRIMARY KEY,
                    `$COLUMN_NAME_ENC_USER_ID` VARCHAR NOT NULL,
                    `$COLUMN_NAME_ARTICLE_GUID` VARCHAR NOT NULL,
                    `$COLUMN_NAME_ARTICLE_PATH` VARCHAR,
                    `$COLUMN_NAME_ARTICLE_THUMBNAIL_PATH` VARCHAR,
                    `$COLUMN_NAME_ARTICLE_NAME` VARCHAR,
                    `$COLUMN_NAME_AUTHOR_NAME` VARCHAR,
                    `$COLUMN_NAME_AUTHOR_GUID` VARCHAR,
                    `$COLUMN_NAME_USER_ID_PUBLISHER` INTEGER,
                    `$COLUMN_NAME_PUBLISHER_NAME` VARCHAR,
                    `$COLUMN_NAME_CATEGORY_ID` INTEGER,
                    `$COLUMN_NAME_CATEGORY_NAME` VARCHAR,
                    `$COLUMN_NAME_EDIT_DATE` INTEGER,
                    `$COLUMN_NAME_ARTICLE_EDITION` INTEGER,
                    `$COLUMN_NAME_THUMBNAIL_EDITION` INTEGER,
                    `$COLUMN_ENABLE_YOUR_NAME` INTEGER,
                    `$COLUMN_NAME_YOUR_NAME_CONTENT` VARCHAR,
                    `$COLUMN_NAME_ALLOW_OFFLINE` INTEGER,
                    `$COLUMN_NAME_ARTICLE_SPECIES` VARCHAR,
                    `$COLUMN_NAME_ARTICLE_CONTENT_THUMBNAIL_EDITION` INTEGER,
                    `$COLUMN_NAME_ARTICLE_STATUS` INTEGER,
                    `$COLUMN_NAME_UNPROMOTED_CONTENT_IMAGE` INTEGER,
                    `$COLUMN_NAME_UNPROMOTED_COVER_IMAGE` INTEGER,
                    `$COLUMN_NAME_ALLOW_COPY_CONTENT` INTEGER,
                    `$COLUMN_NAME_ALLOW_TTS` INTEGER,
                    UNIQUE ($COLUMN_NAME_ENC_USER_ID, $COLUMN_NAME_ARTICLE_GUID)
                )
            """.trimIndent()
        }
    }
}
