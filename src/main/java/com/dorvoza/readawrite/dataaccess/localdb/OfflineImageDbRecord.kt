/*
 * Maps one row of the offline_image table through ORMLite, recording where a remote image is kept
 * locally for a given user and owner, and how far its download has gone. The annotated fields and
 * the raw SQL in createStmt describe the same columns and the same three-column uniqueness, so any
 * column change has to be made in both places. createId builds the primary key from the same three
 * values that make up the unique combination, so one image reference maps to one predictable row
 * id.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The three uniqueCombo fields match the UNIQUE clause in createStmt, so a user, owner and URL can
 * appear in only one row, whatever id is supplied.
 */
@DatabaseTable(tableName = OfflineImageDbRecord.TABLE_NAME)
data class OfflineImageDbRecord(
    @DatabaseField(columnName = COLUMN_NAME_ID, id = true)
    val id: String,
    @DatabaseField(columnName = COLUMN_NAME_ENC_USER_ID, canBeNull = false, uniqueCombo = true)
    val encUserId: String,
    @DatabaseField(columnName = COLUMN_NAME_OWNER_GUID, canBeNull = false, uniqueCombo = true)
    val ownerGuid: String,
    @DatabaseField(columnName = COLUMN_NAME_ORIGINAL_URL, canBeNull = false, uniqueCombo = true)
    val originalUrl: String,
    @DatabaseField(columnName = COLUMN_NAME_FILE_NAME)
    val fileName: String,
    @DatabaseField(columnName = COLUMN_NAME_LOCAL_FILENAME)
    val localFilename: String,
    @DatabaseField(columnName = COLUMN_NAME_IS_ENCRYPTED)
    val isEncrypted: Int,
    @DatabaseField(columnName = COLUMN_NAME_STATUS)
    val status: String, // "pending", "ready", "failed", "no_image"
    @DatabaseField(columnName = COLUMN_NAME_CREATED_AT)
    val createdAt: Long,
) {
    companion object {
        const val TABLE_NAME = "offline_image"
        const val COLUMN_NAME_ID = "id"
        const val COLUMN_NAME_ENC_USER_ID = "enc_user_id"
        const val COLUMN_NAME_OWNER_GUID = "owner_guid"
        const val COLUMN_NAME_ORIGINAL_URL = "original_url"
        const val COLUMN_NAME_FILE_NAME = "file_name"
        const val COLUMN_NAME_LOCAL_FILENAME = "local_filename"
        const val COLUMN_NAME_IS_ENCRYPTED = "is_encrypted"
        const val COLUMN_NAME_STATUS = "status"
        const val COLUMN_NAME_CREATED_AT = "created_at"

        /**
         * These four values are the only statuses the record defines; status holds one of them as
         * plain text.
         */
        const val STATUS_FAILED = "failed"
        const val STATUS_PENDING = "pending"
        const val STATUS_READY = "ready"
        const val STATUS_NO_IMAGE = "no_image"

        /**
         * The URL is reduced to its String.hashCode, which can be negative. For example, "u1",
         * "g2" and a URL hashing to -42 give "u1_g2_-42".
         */
        fun createId(encUserId: String, ownerGuid: String, originalUrl: String): String {
            return "${encUserId}_${ownerGuid}_${originalUrl.hashCode()}"
        }

        /**
         * Column names are wrapped in backticks. The UNIQUE clause repeats the uniqueCombo fields
         * so that tables made by this statement enforce the same rule.
         */
        fun createStmt(): String {
            return """
                CREATE TABLE IF NOT EXISTS `$TABLE_NAME`(
                    `$COLUMN_NAME_ID` VARCHAR PRIMARY KEY,
                    `$COLUMN_NAME_ENC_USER_ID` VARCHAR NOT NULL,
                    `$COLUMN_NAME_OWNER_GUID` VARCHAR NOT NULL,
                    `$COLUMN_NAME_ORIGINAL_URL` VARCHAR NOT NULL,
                    `$COLUMN_NAME_FILE_NAME` VARCHAR,
                    `$COLUMN_NAME_LOCAL_FILENAME` VARCHAR,
                    `$COLUMN_NAME_IS_ENCRYPTED` INTEGER,
                    `$COLUMN_NAME_STATUS` VARCHAR,
                    `$COLUMN_NAME_CREATED_AT` INTEGER,
                    UNIQUE ($COLUMN_NAME_ENC_USER_ID, $COLUMN_NAME_OWNER_GUID, $COLUMN_NAME_ORIGINAL_URL)
                )
            """.trimIndent()
        }
    }

    /**
     * ORMLite builds rows through a no-argument constructor and then fills in the fields, so every
     * value here is a placeholder until it is read. A new instance starts as pending.
     */
    constructor() : this(
        id = "",
        encUserId = "",
        ownerGuid = "",
        originalUrl = "",
        fileName = "",
        localFilename = "",
        isEncrypted = 0,
        status = STATUS_PENDING,
        createdAt = 0L,
    )
}
