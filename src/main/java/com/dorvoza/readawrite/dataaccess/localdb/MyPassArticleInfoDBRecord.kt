/*
 * ORMLite row that caches a user's pass details for one article, with its table and column names
 * taken from constants declared beside the mapping functions.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The id defaults to empty, and mapPassInfoToMyPassArticleInfoDBRecord sets it to
 * username_articleGuid. cacheExpireDatetime holds epoch milliseconds.
 */
@DatabaseTable(tableName = TABLE_NAME_MY_PASS_ARTICLE_INFO)
class MyPassArticleInfoDBRecord @JvmOverloads constructor(
    @DatabaseField(canBeNull = false)
    val username: String = "",
    @DatabaseField(columnName = COLUMN_NAME_ARTICLE_GUID, canBeNull = false)
    val articleGuid: String = "",
    @DatabaseField(columnName = COLUMN_NAME_PASS_TYPES_LIST)
    val passTypesList: String? = null,
    @DatabaseField(columnName = COLUMN_NAME_USABLE_PASS_COUNT)
    val usablePassCount: Int? = null,
    @DatabaseField(columnName = COLUMN_NAME_READABLE_END_HOURS)
    val readableEndHours: Int? = null,
    @DatabaseField(columnName = COLUMN_NAME_CACHE_EXPIRE_DATETIME)
    val cacheExpireDatetime: Long = 0,
    @DatabaseField(id = true, canBeNull = false)
    val id: String = "",
)
