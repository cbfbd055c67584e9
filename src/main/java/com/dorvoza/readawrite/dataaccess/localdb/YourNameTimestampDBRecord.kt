/*
 * Maps the yourname_timestamp table through ORMLite, holding at most one optional timestamp per
 * article.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.util.Date

/**
 * articleGuid is the primary key, so saving for the same article replaces one row.
 */
@DatabaseTable(tableName = "yourname_timestamp")
data class YourNameTimestampDBRecord(
    @DatabaseField(columnName = "article_guid", id = true)
    var articleGuid: String = "",
    @DatabaseField(columnName = "timestamp")
    var timeStamp: Date? = null
)
