/*
 * Thin extension functions that give ArticleStoreCache's loaders the call shapes their callers
 * use, each forwarding its arguments unchanged and by position to one member of the cache. Because
 * the forwarding is positional, a parameter's meaning comes from its place in the target's list,
 * not from its own name. All but checkIfNewVersionOfFanFicSubCategoryAvailable are suspend and
 * return or deliver whatever the target does.
 */
package app.article.cache

import app.analytics.ThumbnailSize
import app.articles.search.ArticleQuery
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType

/**
 * Not suspend: with ArticleStoreManager as the receiver, the target only launches the load on its
 * own scope and returns at once, so the fetched page reaches the memory cache later with no result
 * given back; requestStartPage arrives as the category and cachePage as the page number.
 */
fun ArticleStoreCache.checkIfNewVersionOfFanFicSubCategoryAvailable (
    requestStartPage: Int,
    languageIds: List<Int>? = null,
    segmentIds: List<Int>? = null,
    originalSegmentTagIds: List<Int>? = null,
    species: ArticleSpecies?,
    isBrowsePaidArticle: Boolean?,
    cacheType: NewCacheType,
    cachePage: Int?,
    shouldReload: Boolean,
    forceUpdate: Boolean
) {
    this.getArticleCacheFanFicSubCategory(
        requestStartPage,
        languageIds,
        segmentIds,
        originalSegmentTagIds,
        species,
        isBrowsePaidArticle,
        cacheType,
        cachePage,
        shouldReload,
        forceUpdate
    )
}

/**
 * ArticleStoreManager maps these on by position: parentId becomes the category,
 * requestMainCategoryId the sub-category, requestSubCategoryId the category group, cachePage the
 * page number, and command the name used when the server sends none.
 */
suspend fun ArticleStoreCache.getArticleCacheCategory(
    command: String,
    parentId: Int? = null,
    requestMainCategoryId: Int? = null,
    requestSubCategoryId: Int? = null,
    languageIds: List<Int>? = null,
    segmentIds: List<Int>? = null,
    species: ArticleSpecies? = null,
    isBrowsePaidArticle: Boolean? = null,
    browseSubSegmentId: Boolean? = null,
    explicitTagShowInput: Boolean? = null,
    requestNumOfRow: ThumbnailSize,
    cacheType: NewCacheType,
    cachePage: Int?,
    shouldReload: Boolean,
    onToggleFullscreen: ArticleQuery? = null,
    searchKeyword: String? = null
) = this.loadCategoryArticles(
        command,
        parentId,
        requestMainCategoryId,
        requestSubCategoryId,
        languageIds,
        segmentIds,
        species,
        isBrowsePaidArticle,
        browseSubSegmentId,
        explicitTagShowInput,
        requestNumOfRow,
        cacheType,
        cachePage,
        shouldReload,
        onToggleFullscreen,
        searchKeyword
    )

/**
 * The result comes only through callback, as onResult with the cache info or onFailure with code
 * -1; requestStartPage arrives as the category.
 */
suspend fun ArticleStoreCache.getArticleCacheOriginalChat(
    requestStartPage: Int?,
    languageIds: List<Int>? = null,
    segmentIds: List<Int>? = null,
    isBrowsePaidArticle: Boolean? = null,
    requestNumOfRow: ThumbnailSize,
    cacheType: NewCacheType,
    cachePage: Int?,
    shouldReload: Boolean,
    forceUpdate: Boolean,
    callback: StoreCallback
) = this.downloadChatGroupArticles(
        requestStartPage,
        languageIds,
        segmentIds,
        isBrowsePaidArticle,
        requestNumOfRow,
        cacheType,
        cachePage,
        shouldReload,
        forceUpdate,
        callback
    )

/**
 * With categoryIds null ArticleStoreManager loads the fan-fiction page's own sections instead,
 * while an empty list delivers nothing to callback.
 */
suspend fun ArticleStoreCache.getArticleFanFicSubCategoryCache(
    categoryIds: List<Int>? = null,
    languageIds: List<Int>? = null,
    segmentIds: List<Int>? = null,
    originalSegmentTagIds: List<Int>? = null,
    species: ArticleSpecies? = null,
    isBrowsePaidArticle: Boolean? = null,
    cacheType: NewCacheType = NewCacheType.POPULAR_NEW,
    cachePage: Int? = 0,
    shouldReload: Boolean = false,
    forceUpdate: Boolean,
    callback: StoreCallback
) = this.refreshArticleCache(
        categoryIds,
        languageIds,
        segmentIds,
        originalSegmentTagIds,
        species,
        isBrowsePaidArticle,
        cacheType,
        cachePage,
        shouldReload,
        forceUpdate,
        callback
    )

/**
 * articleId arrives as the category; ArticleStoreManager filters for translations and passes the
 * species only when articleType is a fan-fiction page.
 */
suspend fun ArticleStoreCache.getArticleTranslateCache(
    articleId: Int?,
    articleType: PageType,
    languageIds: List<Int>? = null,
    segmentIds: List<Int>? = null,
    isBrowsePaidArticle: Boolean? = null,
    requestNumOfRow: ThumbnailSize,
    cacheType: NewCacheType,
    cachePage: Int?,
    shouldReload: Boolean,
    forceUpdate: Boolean,
    callback: StoreCallback
) = this.translateArticlePage(
        articleId,
        articleType,
        languageIds,
        segmentIds,
        isBrowsePaidArticle,
        requestNumOfRow,
        cacheType,
        cachePage,
        shouldReload,
        forceUpdate,
        callback
    )

/**
 * Returns a Result instead of using a callback.
 */
suspend fun ArticleStoreCache.getCartoonMixCategoryByGroupId(
    articleId: PageType,
    lang: Int,
    tagId: List<Int>? = null,
    illustrationTagId: List<Int>? = null,
    articleIdIncludeJoin: Boolean? = null,
    groupId: NewCacheType,
    newGroupId: Int?,
    needReload: Boolean = false
) = this.getMixCartoonCacheCategory(
        articleId,
        lang,
        tagId,
        illustrationTagId,
        articleIdIncludeJoin,
        groupId,
        newGroupId,
        needReload
    )

/**
 * isPaidArticle arrives in the target's append position.
 */
suspend fun ArticleStoreCache.getCategoryGroupByGroupId(
    articleId: PageType,
    lang: Int,
    tagId: List<Int>? = null,
    illustrationTagId: List<Int>? = null,
    articleIdIncludeJoin: Boolean? = null,
    groupId: NewCacheType,
    newGroupId: Int?,
    needReload: Boolean = false,
    isPaidArticle: Boolean,
    callback: StoreCallback
) = this.getCartoonCacheCategory(
        articleId,
        lang,
        tagId,
        illustrationTagId,
        articleIdIncludeJoin,
        groupId,
        newGroupId,
        needReload,
        isPaidArticle,
        callback
    )

/**
 * The ids of the category groups the page displays, in their order with duplicates dropped, cut to
 * the first showCircleOpt when given.
 */
suspend fun ArticleStoreCache.getCategoryIdOrder(
    articleId: PageType,
    showCircleOpt: Int? = null
) = this.getArticleToggleDisplay(
        articleId,
        showCircleOpt
    )

/**
 * An empty list when the shortcut setting can't be fetched.
 */
suspend fun ArticleStoreCache.getOriginalShortcutSettingList(
    type: Int? = null
) = this.genUserWritingPublish(
        type
    )

/**
 * articleId arrives as the page number and type as the category; a "not found" reply gives an
 * empty list, not a failure.
 */
suspend fun ArticleStoreCache.userSearchArticleInPromoteSection(
    articleId: Int,
    type: Int? = null,
    join: Boolean
) = fetchArticles(articleId, type, join)
