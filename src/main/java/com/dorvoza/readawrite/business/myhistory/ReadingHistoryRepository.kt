/*
 * Declares the storage and sync contract for reading history: article metadata, per-chapter
 * progress, recent-reading lookups, paged history fetches, deletion and read marks. Fallible calls
 * return Result, with a String or Status on the failure side, and bindView connects a
 * ContinueReadingView to the repository.
 */
package com.dorvoza.readawrite.business.myhistory

import app.callback3.Result
import app.localhistory.LocalHistoryData
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.RecentReading
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

interface ReadingHistoryRepository {
    suspend fun saveArticleInfo(articleGuid: String, title: String, subtitle: String, coverUrl: String, thumbnailUrl: String, summary: String, unPromotedCoverType: UnPromotedCoverType, genre: String, language: String, isPromoted: Boolean, tags: List<TagData>, coverType: ArticleCoverType, isPrivate: Boolean)
    /**
     * These three progress writers are not suspend functions, so callers can invoke them outside a
     * coroutine, unlike the article-info save above.
     */
    fun saveRecentReading(articleGuid: String, chapterGuid: String?, lastBubbleIndex: Int, isReachLastMessage: Boolean, species: ArticleSpecies)
    fun saveProgress(articleGuid: String, chapterGuid: String?, lastBubbleIndex: Int, clickReadMessageCount: Int, totalMessageCount: Int, isReachLastMessage: Boolean, isReadRegistered: Boolean, species: ArticleSpecies)
    fun saveChapterProgress(articleGuid: String, chapterGuid: String?, lastBubbleIndex: Int, isReachLastMessage: Boolean, clickReadMessageCount: Int, species: ArticleSpecies)
    fun observeArticle(articleGuid: String): LocalHistoryData?
    suspend fun getRecentReading(articleGuid: String, chapterGuid: String?): RecentReading?
    suspend fun isArticleInList(articleGuid: String): Boolean
    suspend fun loadRecentReading(articleGuid: String, chapterGuid: String?): Result<String, RecentReading>
    /**
     * page and pageSize select one slice of history for the page type; a failure carries the
     * service Status instead of a MyHistoryPage.
     */
    suspend fun fetchPage(pageType: PageType, page: Int, pageSize: Int, includeBooks: Boolean): Result<Status, MyHistoryPage>
    /**
     * Accepts a null Article; the Boolean is the success value, while a failure carries a String.
     */
    suspend fun buildRecentReading(data: Article?): Result<String, Boolean>
    suspend fun setSyncEnabled(isEnabled: Boolean): Boolean
    suspend fun removeArticles(articleGuidArray: List<String>)

    suspend fun hasPendingSync(): Boolean
    suspend fun syncAll()
    suspend fun markReadStatus(isRead: Boolean, articleGuid: String): Boolean
    fun clear()
    suspend fun updateChapterProgress(articleGuid: String, chapterGuid: String?)
    suspend fun removeArticle(articleGuid: String)
    suspend fun markArticleDeleted(articleGuid: String)
    suspend fun hasRecentReading(articleGuid: String): Boolean
    suspend fun resolveChapterGuid(articleGuid: String): String
    /**
     * Takes a ContinueReadingView, which exposes its ContinueReadingState and accepts loaded
     * items, completion and ApiError callbacks.
     */
    suspend fun bindView(view: ContinueReadingView)
}
