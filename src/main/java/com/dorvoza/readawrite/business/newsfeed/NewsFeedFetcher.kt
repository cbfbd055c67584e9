package com.dorvoza.readawrite.business.newsfeed

import app.api.ApiRegistry
import app.callback3.LoadError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus
import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedDataModel

/** Reads the news feed's status and content files from the CDN. */
class NewsFeedFetcher(private val api: ApiRegistry) {

    /** The published status (a timestamp), or the default status when it can't be read. */
    suspend fun fetchStatus(url: String): String {
        val result = api.fetchNewsFeedApi().getNewsFeedStatus(url).awaitWithoutStatus()
        return result.success?.trim()?.takeIf { it.isNotEmpty() } ?: NewsFeedConfig.instance.defaultStatus
    }

    suspend fun fetchContent(url: String): Result<LoadError, List<NewsFeedDataModel>> {
        val result = api.fetchNewsFeedApi().getNewsFeedContent(url).awaitWithoutStatus()
        return result.failure?.let { failure(it) } ?: success(result.success ?: emptyList())
    }
}
