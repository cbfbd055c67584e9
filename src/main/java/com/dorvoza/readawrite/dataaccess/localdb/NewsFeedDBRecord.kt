/*
 * Maps one news feed sync record for each username and language pair to the newsfeed table through
 * ORMLite annotations. It also supplies raw SQL to create that table and to copy feed state out of
 * a users table. The SQL repeats the column names as literals, so renaming a constant also means
 * editing that text.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

@DatabaseTable(tableName = NewsFeedDBRecord.TABLE_NAME)
class NewsFeedDBRecord @JvmOverloads constructor(id: Int = 0,
                       username: String = "",
                       lang: String = "",
                       status: String? = null,
                       syncTime: Date? = null,
                       lastIdList: String? = null) {

    @DatabaseField(generatedId = true)
    var id: Int = 0

    /**
     * The username and lang columns are unique as a pair, so a second row for the same pair fails
     * to insert.
     */
    @DatabaseField(columnName = COLUMN_NAME_USERNAME, canBeNull = false, uniqueCombo = true)
    var username: String = ""

    @DatabaseField(columnName = COLUMN_NAME_LANG, canBeNull = false, uniqueCombo = true, defaultValue = "")
    var lang: String = ""

    @DatabaseField(columnName = COLUMN_NAME_STATUS, canBeNull = true)
    var status: String? = null

    @DatabaseField(columnName = COLUMN_NAME_SYNC_TIME, canBeNull = true)
    var syncTime: Date? = null

    @DatabaseField(columnName = COLUMN_NAME_LAST_ID_LIST, canBeNull = true)
    var lastIdList: String? = null

    /**
     * The constructor parameters are not properties, so this copies them into the annotated
     * fields.
     */
    init {
        this.username = username
        this.lang = lang
        this.status = status
        this.syncTime = syncTime
        this.lastIdList = lastIdList
        this.id = id
    }

    companion object {
        const val TABLE_NAME = "newsfeed"

        const val COLUMN_NAME_USERNAME = "username"
        const val COLUMN_NAME_LANG = "lang"
        private const val COLUMN_NAME_STATUS = "status"
        private const val COLUMN_NAME_SYNC_TIME = "sync_time"
        private const val COLUMN_NAME_LAST_ID_LIST = "last_id_list"

        fun createTableStmt(): String {
            return """CREATE TABLE IF NOT EXISTS $TABLE_NAME (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT, 
    `username` VARCHAR NOT NULL, 
    `lang` VARCHAR NOT NULL, 
    `status` VARCHAR DEFAULT NULL, 
    `sync_time` NUMERIC DEFAULT NULL, 
    `last_id_list` VARCHAR DEFAULT NULL, 
    UNIQUE (`username`, `lang`) ON CONFLICT FAIL
)""".trimIndent()
        }

        /**
         * The single ? is bound to one lang value that is applied to every copied row. INSERT OR
         * IGNORE skips any user that already has a row for that lang instead of failing.
         */
        fun migrateStmt(): String {
            return """INSERT OR IGNORE INTO $TABLE_NAME (username, lang, status, sync_time, last_id_list)
SELECT username, ?, newsFeedStatus, lastSyncNewsFeedDate, lastNewsFeedIdList
FROM users"""
        }
    }
}
