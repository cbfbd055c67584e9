package com.dorvoza.readawrite.business.newsfeed

import app.callback3.Result
import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedDataModel

interface NewsFeedCache {

    /**
     * The failure side carries a LoadStatus saying why no list was produced.
     */
    suspend fun loadNewsFeed(forceRefresh: Boolean): Result<GetNewsFeedContent.LoadStatus, List<NewsFeedDataModel>>

    /**
     * return cached news feed.
     */
    suspend fun getCachedList():List<NewsFeedDataModel>

    /**
     * clear all news feed data from cache.
     */
    fun clearCache()

    /**
     * try to update IDs from new content.
     * @param newsFeeds IDs of the loaded news feed
     */
    suspend fun saveContentIds(newStatus:String, newsFeeds: List<Int> )

    /**
     * Refresh news feed cache.
     */
    suspend fun refreshCache()

}
