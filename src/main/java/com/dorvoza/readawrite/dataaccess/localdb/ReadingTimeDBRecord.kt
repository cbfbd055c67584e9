/*
 * Maps one reading session of a user on an article, with a start and an end time, to the
 * readingtime table through ORMLite. createTableStmt gives the matching SQL, with the ids as
 * integers and the times as text.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

@DatabaseTable(tableName = ReadingTimeDBRecord.TABLE_NAME)
class ReadingTimeDBRecord @JvmOverloads constructor(
        @DatabaseField(canBeNull = false, generatedId = true, columnName = COLUMN_NAME_ID)
        var id: Long = 0L,
        @DatabaseField(canBeNull = false, columnName = COLUMN_NAME_USER_ID)
        var userId: String = "",
        @DatabaseField(canBeNull = false, columnName = COLUMN_NAME_ARTICLE_GUID)
        var articleGuid: String = "",
        @DatabaseField(
                canBeNull = false,
                columnName = COLUMN_NAME_START_TIME,
                dataType = DataType.DATE_STRING,
                format = "yyyy-MM-dd HH:mm:ss"
        )
        var startTime: Date = Date(),
        @DatabaseField(
                canBeNull = false,
                columnName = COLUMN_NAME_END_TIME,
                dataType = DataType.DATE_STRING,
                format = "yyyy-MM-dd HH:mm:ss"
        )
        var endTime: Date = Date()
) {

        /**
         * Only the table, id and user id names are public, for use by outside queries; the other
         * column names stay private to this class.
         */
        companion object {
                const val TABLE_NAME = "readingtime"
                const val COLUMN_NAME_ID = "id"
                const val COLUMN_NAME_USER_ID = "user_id"
                private const val COLUMN_NAME_ARTICLE_GUID = "article_guid"
                private const val COLUMN_NAME_START_TIME = "start_time"
                private const val COLUMN_NAME_END_TIME = "end_time"

                /**
                 * AUTOINCREMENT here goes with generatedId on id, so a new record should keep id
                 * at 0 and let the database assign it. The time columns are TEXT to hold the
                 * DATE_STRING values.
                 */
                fun createTableStmt(): String {
                        return """CREATE TABLE IF NOT EXISTS $TABLE_NAME (
    `$COLUMN_NAME_ID` INTEGER PRIMARY KEY AUTOINCREMENT, 
    `$COLUMN_NAME_USER_ID` TEXT NOT NULL, 
    `$COLUMN_NAME_ARTICLE_GUID` TEXT NOT NULL, 
    `$COLUMN_NAME_START_TIME` TEXT NOT NULL, 
    `$COLUMN_NAME_END_TIME` TEXT NOT NULL
)"""
                }
        }
}
