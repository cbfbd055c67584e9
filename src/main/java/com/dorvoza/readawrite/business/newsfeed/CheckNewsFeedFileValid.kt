/*
 * Decides off the main thread whether a JSON string is acceptable news-feed content. Blank text
 * and an empty array pass, text that fails to parse is rejected, and a non-empty list passes only
 * if every item has a positive id.
 */
package com.dorvoza.readawrite.business.newsfeed

import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.android.lib.gsonx.JsonParseException
import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckNewsFeedFileValid {

    suspend fun execute(content: String): Boolean {
        return withContext(Dispatchers.Default) {
            // Blank content passes before any parsing is tried.
            if (content.isBlank()) {
                return@withContext true
            }
            var dataList: List<NewsFeedDataModel>? = null
            try {
                dataList = GsonHelper.fromJson(
                    content,
                    object : TypeToken<List<NewsFeedDataModel>>() {

                    }.type
                )
            } catch (ignore: JsonParseException) {
            }
            // dataList stays null when parsing threw JsonParseException, so that content is
            // rejected.
            if (dataList == null) {
                return@withContext false
            }
            if (dataList.isEmpty()) {
                return@withContext true
            }
            // One item with an id of zero or below rejects the whole list; for example, ids 3 and
            // 0 give false.
            return@withContext !(dataList
                .any(predicate = { dataItem ->
                    dataItem.id <= 0
                }))
        }
    }
}
