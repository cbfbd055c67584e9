/*
 * Defines the ORMLite entity and table for a per-user queue of chapter downloads. Each row records
 * the chapter, its status string, when it was enqueued and started, how many attempts were made
 * and the last error. Uniqueness on the user and chapter pair, together with an id built from that
 * same pair, allows at most one queue entry per chapter per user. createStmt gives the matching
 * raw SQL for creating the table.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * Offline download queue entity.
 */
@DatabaseTable(tableName = OfflineDownloadQueueDbRecord.TABLE_NAME)
data class OfflineDownloadQueueDbRecord(
    @DatabaseField(columnName = COLUMN_NAME_ID, id = true)
    val id: String,

    @DatabaseField(columnName = COLUMN_NAME_ENC_USER_ID, canBeNull = false, uniqueCombo = true)
    val encUserId: String,

    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_GUID, canBeNull = false, uniqueCombo = true)
    val chapterGuid: String,

    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_GUID)
    val articleGuid: String,

    @DatabaseField(columnName = COLUMN_NAME_CONTENT_TYPE)
    val contentType: Int,

    @DatabaseField(columnName = COLUMN_NAME_CHAPTER_ORDER)
    val chapterOrder: Int,

    @DatabaseField(columnName = COLUMN_NAME_STATUS)
    val status: String,

    @DatabaseField(columnName = COLUMN_NAME_ENQUEUED_AT)
    val enqueuedAt: Long,

    @DatabaseField(columnName = COLUMN_NAME_STARTED_AT)
    val startedAt: Long,

    @DatabaseField(columnName = COLUMN_NAME_ATTEMPT_COUNT)
    val attemptCount: Int,

    @DatabaseField(columnName = COLUMN_NAME_LAST_ERROR)
    val lastError: String,
) {
    /**
     * ORMLite needs a no-argument constructor to create a row object before it fills the fields.
     * Empty strings and zeros are placeholders, and status starts as queued.
     */
    constructor() : this(
        id = "",
        encUserId = "",
        chapterGuid = "",
        articleGuid = "",
        contentType = 0,
        chapterOrder = 0,
        status = STATUS_QUEUED,
        enqueuedAt = 0L,
        startedAt = 0L,
        attemptCount = 0,
        lastError = "",
    )

    companion object {
        const val TABLE_NAME = "offline_download_queue"

        // These names are used in the annotations, but createStmt spells the same columns as
        // literals, so a rename must change both places.
        const val COLUMN_NAME_ID = "id"
        const val COLUMN_NAME_ENC_USER_ID = "enc_user_id"
        const val COLUMN_NAME_CHAPTER_GUID = "chapter_guid"
        const val COLUMN_NAME_ARTICLE_GUID = "article_guid"
        const val COLUMN_NAME_CONTENT_TYPE = "content_type"
        const val COLUMN_NAME_CHAPTER_ORDER = "chapter_order"
        const val COLUMN_NAME_STATUS = "status"
        const val COLUMN_NAME_ENQUEUED_AT = "enqueued_at"
        const val COLUMN_NAME_STARTED_AT = "started_at"
        const val COLUMN_NAME_ATTEMPT_COUNT = "attempt_count"
        const val COLUMN_NAME_LAST_ERROR = "last_error"

        // Statuses are stored as plain strings in the status column, and the table does not
        // restrict the column to these values.
        const val STATUS_QUEUED = "queued"
        const val STATUS_RUNNING = "running"
        const val STATUS_DONE = "done"
        const val STATUS_FAILED = "failed"
        const val STATUS_CANCELLED = "cancelled"

        // Joins the two parts with an underscore; for example, user "u1" and chapter "c9" give
        // "u1_c9".
        fun createId(encUserId: String, chapterGuid: String): String =
            "${encUserId}_$chapterGuid"

        // The UNIQUE clause matches the uniqueCombo flags on enc_user_id and chapter_guid. IF NOT
        // EXISTS makes running it again on an existing table do nothing.
        fun createStmt(): String =
            "CREATE TABLE IF NOT EXISTS `$TABLE_NAME`(\n" +
                "    `id` VARCHAR PRIMARY KEY,\n" +
                "    `enc_user_id` VARCHAR NOT NULL,\n" +
                "    `chapter_guid` VARCHAR NOT NULL,\n" +
                "    `article_guid` VARCHAR,\n" +
                "    `content_type` INTEGER,\n" +
                "    `chapter_order` INTEGER,\n" +
                "    `status` VARCHAR,\n" +
                "    `enqueued_at` INTEGER,\n" +
                "    `started_at` INTEGER,\n" +
                "    `attempt_count` INTEGER,\n" +
                "    `last_error` VARCHAR,\n" +
                "    UNIQUE (enc_user_id, chapter_guid)" +
                "\n)"
    }
}
