/*
 * Builds table-of-contents data for one article: a sort header with mapped chapter list items, and
 * chapter view models for a given range. Chapter order comes from the current user's setting or a
 * default. The header made by createHeaderAndChaptersItems is kept, so later
 * updateHeaderVisibility calls can toggle its loading state on that same object.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.article.list2.ChapterItemMapper
import app.article.list2.ChapterItemViewModel
import app.article.list2.SortOptionItem
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.reader.detail.ArticleChapterItemMapper
import app.utils.SortOrder
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleChapterComparator
import com.dorvoza.readawrite.business.users.User
import java.util.Collections

/**
 * ToC 資料呈現者，負責產生目錄排序、購買提醒等章節資訊相關資料。
 */
class ArticleTOCPresenter(
    private val article: Article
) {
    private val historyDataSource = ManagerLocator.getMyHistoryManager().historyDataSource
    private val chapterRepository = ArticleChapterItemMapper()
    private val sessionManager = ManagerLocator.getMyHistoryManager()
    private val userStore = ManagerLocator.getUserManager()

    /**
     * Null until createHeaderAndChaptersItems builds a header, so updateHeaderVisibility does
     * nothing before then.
     */
    private var header: SortOptionItem? = null

    private fun createHeader(): SortOptionItem {
        // Each call builds a new header and replaces the cached one, so loading updates reach only
        // the latest header.
        return chapterRepository.createChapterHeader(article).also { header = it }
    }

    /**
     * Falls back to the user default when no one is signed in or the user has no stored order.
     */
    private fun getSortType(): SortOrder = userStore.getCurrentUser()?.getSortChapterOrder() ?: User.DEFAULT_SORT_CHAPTER_TYPE

    suspend fun createChaptersAndBuyChaptersItems(): ChaptersResult {
        val chapters = chapterRepository.mapToChapterItems(article)
        return ChaptersResult(chapters)
    }

    suspend fun createHeaderAndChaptersItems(): HeaderAndChapters? {
        // Only multi-chapter articles get a header and chapter list; every other type yields null.
        if (article.articleType != "MULTI_CHAPTER") {
            return null
        }

        return HeaderAndChapters(
            createHeader(),
            createChaptersAndBuyChaptersItems()
        )
    }

    class HeaderAndChapters(
        val header: SortOptionItem,
        val chaptersResult: ChaptersResult
    )

    class ChaptersResult(
        val chapters: List<ListItem2>,
    )

    suspend fun mapToChapterItemViewModel(
        chapters: List<ArticleChapter>,
        noStartId: Int,
        noEndId: Int
    ): MutableList<ChapterItemViewModel> {
        /**
         * Sorts the caller's list in place, so the caller sees the new order too.
         */
        Collections.sort(chapters, ArticleChapterComparator(getSortType()))
        val isAllCoverEnabled = ManagerLocator.getSettingManager().isShowAllCoverEnabled()
        /**
         * Takes the chapter guid from reading history; if the article has no guid or nothing
         * resolves, an empty value goes to the mapper.
         */
        val userPurchasedArticle = article.articleGuid?.let {
            sessionManager.readingHistoryRepository.resolveChapterGuid(it)
        } ?: ""
        val isChatNovel = article.isChatNovel
        val publisherId = article.userIdPublisher ?: ""
        val sortType = getSortType()
        val isCartoonType = article.isCartoon
        return ChapterItemMapper.toChapterItems(
            chapters = chapters,
            userPurchasedArticle = userPurchasedArticle,
            isChatNovel = isChatNovel,
            publisherId = publisherId,
            isAllCoverEnabled = isAllCoverEnabled,
            noStartId = noStartId,
            noEndId = noEndId,
            sortType = sortType,
            isCartoon = isCartoonType,
        )
    }

    fun updateHeaderVisibility(isLoading: Boolean) {
        header?.setLoading(isLoading)
    }
}
