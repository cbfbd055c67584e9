/*
 * Hands the injected stores to MyHistoryService: each abstract getter returns one constructor
 * argument, and Kotlin class delegation forwards the ReadingHistoryRepository calls made on the
 * service itself to historyManager. The service and getMyHistoryRepository() therefore reach the
 * same history store.
 */
package com.dorvoza.readawrite.business.myhistory

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.article.species.ArticleActionRepository
import app.article.util.ArticleSpeciesGateway
import app.mypurchase.PurchasedArticleRepository
import com.dorvoza.readawrite.business.users.UserManager
import myfollow.FollowManager

/**
 * Hands out the parts the locator builds; the reading history calls go to [historyManager].
 */
class MyHistoryServiceImpl(
    @Suppress("UNUSED_PARAMETER") webService: ApiRegistry,
    @Suppress("UNUSED_PARAMETER") localDatabase: LocalDatabase,
    @Suppress("UNUSED_PARAMETER") userManager: UserManager,
    private val historyManager: ReadingHistoryRepository,
    private val purchasedList: PurchasedArticleRepository,
    private val followManager: FollowManager,
    private val shelfManager: ArticleActionRepository,
    private val bookmarks: ArticleSpeciesGateway,
) : MyHistoryService, ReadingHistoryRepository by historyManager {

    /**
     * The interface's aliases getReadingHistoryRepository, getHistoryDataSource and getRepository
     * all return this same object.
     */
    override fun getMyHistoryRepository(): ReadingHistoryRepository = historyManager

    override fun getMyFollowManager(): FollowManager = followManager

    override fun getPurchasedArticleRepository(): PurchasedArticleRepository = purchasedList

    override fun getMyShelfManager(): ArticleActionRepository = shelfManager

    /**
     * The interface's getChapterStatusRepository turns this gateway's isAllowed into the chapter
     * bookmark check.
     */
    override fun getArticleSpeciesGateway(): ArticleSpeciesGateway = bookmarks
}
