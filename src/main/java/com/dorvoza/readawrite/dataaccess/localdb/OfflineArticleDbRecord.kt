/*
 * Stores one article a user has saved for offline reading as an ORMLite-mapped table row, and
 * converts between that row and the webservice download types. Each row's primary key is built
 * from the encrypted user id and the article guid, and the same pair is declared a unique
 * combination, so the table holds at most one row per user and article. mapToDbRecord builds a
 * complete row from article download data. mapToArticleDbRecord merges chapter download data over
 * an existing row, refreshFromOnlineRead returns a copy with three fields updated, and
 * mapToApiData turns a row back into article download data. createStmt gives table DDL that
 * repeats the annotations' column names and constraints.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData
import java.util.Date

/**
 * All properties are val, so a change means building a new instance with copy or a mapping
 * function. Only encUserId and articleGuid are declared non-null in the table; articleStatus and
 * allowTts are the only nullable properties. The trailing properties have defaults, so callers may
 * omit them.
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

    // The annotations and createStmt both read these constants, so renaming one changes the mapped
    // column and the DDL together. Because the DDL uses CREATE TABLE IF NOT EXISTS, a table that
    // already exists keeps its old columns.
    companion object {
        const val TABLE_NAME = "offline_article"

        // Holds the value from createId, not a generated number.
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
        // Holds milliseconds, written from Date.time and read back with Date(editDate).
        const val COLUMN_NAME_EDIT_DATE = "edit_date"
        const val COLUMN_NAME_ARTICLE_EDITION = "article_edition"
        const val COLUMN_NAME_THUMBNAIL_EDITION = "thumbnail_edition"
        // The property is Boolean, but createStmt declares this column INTEGER.
        const val COLUMN_ENABLE_YOUR_NAME = "enable_yourname"
        const val COLUMN_NAME_YOUR_NAME_CONTENT = "yourname_content"
        const val COLUMN_NAME_ALLOW_OFFLINE = "allow_offline"
        const val COLUMN_NAME_ARTICLE_SPECIES = "article_species"
        const val COLUMN_NAME_ARTICLE_CONTENT_THUMBNAIL_EDITION = "article_content_thumbnail_edition"
        const val COLUMN_NAME_ARTICLE_STATUS = "article_status"
        const val COLUMN_NAME_UNPROMOTED_CONTENT_IMAGE = "unpromoted_content_image"
        const val COLUMN_NAME_UNPROMOTED_COVER_IMAGE = "unpromoted_cover_image"
        const val COLUMN_NAME_ALLOW_COPY_CONTENT = "allow_copy_content"
        const val COLUMN_NAME_ALLOW_TTS = "allow_tts"

        // Joins the two parts with an underscore, so "u1" and "g7" give "u1_g7", and an empty guid
        // gives "u1_". Both mapping functions build the id here, which keeps it matching the
        // encUserId and articleGuid columns.
        fun createId(encUserId: String, articleGuid: String): String = "${encUserId}_${articleGuid}"

        // trimIndent removes the shared leading indentation of the literal. The NOT NULL columns
        // match the canBeNull = false fields, and the UNIQUE clause matches their uniqueCombo
        // flags, so a change to the annotations needs the same change here. Identifiers are
        // backquoted except inside the UNIQUE clause.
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

/**
 * Arguments are positional, so their order must match the DownloadArticleContentData constructor.
 * encUserId defaults to null rather than the record's own encUserId, so callers must pass it to
 * include it. Two positions are filled with null. The stored editDate is always wrapped in a Date,
 * so 0 becomes the epoch date rather than null. The offline, copy, TTS, yourName and species
 * values are not carried over.
 */
fun OfflineArticleDbRecord.mapToApiData(encUserId: String? = null)
        = DownloadArticleContentData(
    encUserId,
    articlePath,
    articleThumbnailPath,
    articleName,
    articleGuid,
    authorName,
    authorGuid,
    userIdPublisher,
    publisherName,
    categoryId,
    categoryName,
    null,
    Date(editDate),
    null,
    articleEdition,
    thumbnailEdition
)

/**
 * Merges freshly downloaded chapter data over an existing offline record. For most fields a
 * non-null value from this data wins, then the old record's value, then a default. articlePath and
 * articleEdition come only from oldRecord, or "" and 0 without one, so a chapter download never
 * changes them. articleContentThumbnailEdition prefers the old record over the argument, unlike
 * the other fields. articleContentEdition has no column in the record and is not kept.
 */
fun DownloadChapterContentData.mapToArticleDbRecord(
    encUserId: String,
    articleGuid: String,
    articleSpecies: String,
    articleContentThumbnailEdition: Int,
    isYourName: Boolean,
    yourNameContent: String,
    authorGuid: String,
    articleContentEdition: Int?,
    allowOffline: Int?,
    unpromotedContentImage: Int?,
    unpromotedCoverImage: Int?,
    allowCopyContent: Int?,
    allowTts: Int?,
    oldRecord: OfflineArticleDbRecord?
) = OfflineArticleDbRecord(
    id = OfflineArticleDbRecord.createId(encUserId, articleGuid),
    encUserId = encUserId,
    articleGuid = articleGuid,
    articlePath = oldRecord?.articlePath ?: "",
    articleThumbnailPath = this.articleThumbnailPath ?: oldRecord?.articleThumbnailPath ?: "",
    articleName = this.articleName ?: oldRecord?.articleName ?: "",
    authorName = this.authorName ?: oldRecord?.authorName ?: "",
    authorGuid = authorGuid.ifEmpty { oldRecord?.authorGuid ?: "" },
    userIdPublisher = this.userIdPublisher?.toIntOrNull() ?: oldRecord?.userIdPublisher ?: 0,
    publisherName = this.publisherName ?: oldRecord?.publisherName ?: "",
    categoryId = this.categoryId ?: oldRecord?.categoryId ?: 0,
    categoryName = this.categoryName ?: oldRecord?.categoryName ?: "",
    editDate = this.editDate?.time ?: oldRecord?.editDate ?: 0L,
    articleEdition = oldRecord?.articleEdition ?: 0,
    thumbnailEdition = this.thumbnailEdition ?: oldRecord?.thumbnailEdition ?: 0,
    enableYourName = isYourName,
    yourNameContent = yourNameContent,
    allowOffline = allowOffline ?: oldRecord?.allowOffline ?: 1,
    articleSpecies = articleSpecies,
    articleContentThumbnailEdition = oldRecord?.articleContentThumbnailEdition ?: articleContentThumbnailEdition,
    articleStatus = oldRecord?.articleStatus,
    unpromotedContentImage = unpromotedContentImage ?: oldRecord?.unpromotedContentImage ?: 0,
    unpromotedCoverImage = unpromotedCoverImage ?: oldRecord?.unpromotedCoverImage ?: 0,
    allowCopyContent = allowCopyContent ?: oldRecord?.allowCopyContent ?: 0,
    allowTts = allowTts ?: oldRecord?.allowTts
)

/**
 * Builds a full record from article data alone, with no old record to fall back on, so any null
 * field in the data becomes "" or 0. allowOffline defaults to 1 while the other Int flags default
 * to 0. articleContentEdition is accepted but never stored, since the record has no column for it.
 * Example: encUserId "u1", articleGuid null and editDate null give id "u1_", articleGuid "" and
 * editDate 0.
 */
fun DownloadArticleContentData.mapToDbRecord(
    encUserId: String,
    isYourName: Boolean,
    yourNameContent: String,
    allowOffline: Int = 1,
    articleSpecies: String = "",
    articleContentThumbnailEdition: Int = 0,
    articleContentEdition: Int? = null,
    articleStatus: Int? = null,
    unpromotedContentImage: Int = 0,
    unpromotedCoverImage: Int = 0,
    allowCopyContent: Int = 0,
    allowTts: Int? = null
): OfflineArticleDbRecord {
    // A null guid becomes "" here, so the id ends in the underscore alone; the articleGuid column
    // gets the same "" below.
    val guid = this.articleGuid ?: ""
    // userIdPublisher is used as an Int here, whereas the chapter mapping parses its
    // userIdPublisher from text with toIntOrNull.
    return OfflineArticleDbRecord(
        id = OfflineArticleDbRecord.createId(encUserId, guid),
        encUserId = encUserId,
        articleGuid = this.articleGuid ?: "",
        articlePath = this.articlePath ?: "",
        articleThumbnailPath = this.articleThumbnailPath ?: "",
        articleName = this.articleName ?: "",
        authorName = this.authorName ?: "",
        authorGuid = this.authorGuid ?: "",
        userIdPublisher = this.userIdPublisher ?: 0,
        publisherName = this.publisherName ?: "",
        categoryId = this.categoryId ?: 0,
        categoryName = this.categoryName ?: "",
        editDate = this.editDate?.time ?: 0L,
        articleEdition = this.articleEdition ?: 0,
        thumbnailEdition = this.thumbnailEdition ?: 0,
        enableYourName = isYourName,
        yourNameContent = yourNameContent,
        allowOffline = allowOffline,
        articleSpecies = articleSpecies,
        articleContentThumbnailEdition = articleContentThumbnailEdition,
        articleStatus = articleStatus,
        unpromotedContentImage = unpromotedContentImage,
        unpromotedCoverImage = unpromotedCoverImage,
        allowCopyContent = allowCopyContent,
        allowTts = allowTts
    )
}

/**
 * Refresh Article path, Edition, and EditDate only
 */
fun OfflineArticleDbRecord.refreshFromOnlineRead(data: DownloadArticleContentData): OfflineArticleDbRecord
        = copy(
            articlePath = data.articlePath ?: articlePath,
            articleEdition = data.articleEdition ?: articleEdition,
            editDate = data.editDate?.time ?: editDate
        )
