/*
 * Converts between the PassInfo use-case model and its cached database row. Writing serializes the
 * pass type list to JSON and fills in a missing expiry. Reading parses the JSON back and rebuilds
 * the expiry as a Date.
 */
@file:JvmName("MyPassArticleInfoDBRecordKt")

package com.dorvoza.readawrite.dataaccess.localdb

import app.articles.usecase.PassInfo
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.dataaccess.webservice.passapi.PassType
import java.util.Calendar
import java.util.Date

fun PassInfo.mapPassInfoToMyPassArticleInfoDBRecord(
    username: String = "",
    articleGuid: String
): MyPassArticleInfoDBRecord {

    // The fallback expiry is one hour after now, so a record built at 10:00 without its own expiry
    // expires at 11:00.
    val tempCacheExpireDatetime = Calendar.getInstance().apply {
        add(Calendar.HOUR, 1)
    }.time

    val cacheExpireDatetime = cacheExpireDatetime ?: tempCacheExpireDatetime

    // When passTypes is null, the JSON of an empty string is stored instead of a list.
    return MyPassArticleInfoDBRecord(
        username = username,
        articleGuid = articleGuid,
        passTypesList = GsonHelper.toJson(passTypes ?: ""),
        usablePassCount = usablePassCount,
        readableEndHours = readableEndHours,
        cacheExpireDatetime = cacheExpireDatetime.time,
        id = "${username}_${articleGuid}"
    )
}

fun MyPassArticleInfoDBRecord.mapToPassInfo(): PassInfo {

    // A null or empty column gives an empty list, and so does malformed JSON or any exception
    // while parsing, so the read does not fail.
    val safePassList = passTypesList.let { json ->
        if (json.isNullOrEmpty()) return@let emptyList()

        try {
            // The TypeToken keeps the generic List element type, which a plain class literal would
            // lose to erasure.
            val type = object : TypeToken<List<PassType?>?>() {}.type
            GsonHelper.fromJson<List<PassType?>?>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Null list entries are dropped, and the stored epoch milliseconds become a Date again.
    return PassInfo(
        passTypes = safePassList.filterNotNull(),
        usablePassCount = usablePassCount,
        readableEndHours = readableEndHours,
        cacheExpireDatetime = Date(cacheExpireDatetime)
    )
}

const val TABLE_NAME_MY_PASS_ARTICLE_INFO = "my_pass_article_info"

const val COLUMN_NAME_ARTICLE_GUID = "article_guid"
const val COLUMN_NAME_PASS_TYPES_LIST = "pass_types_list"
const val COLUMN_NAME_USABLE_PASS_COUNT = "usable_pass_count"
const val COLUMN_NAME_READABLE_END_HOURS = "readable_end_hours"
const val COLUMN_NAME_CACHE_EXPIRE_DATETIME = "cache_expire_datetime"
