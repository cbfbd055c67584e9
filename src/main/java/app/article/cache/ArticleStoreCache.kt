/*
 * Declares the operations for loading article lists by page type, category, id lists and species,
 * together with coin purchase, PIN confirmation and donation calls. The loaders return results in
 * three ways: some suspend and return a Result, some report through a StoreCallback passed in, and
 * a few return nothing. Most loaders take the same cacheType, limit and forceRefresh parameters,
 * and the callback loaders add append. resetSpecies, deletePage, resetAll and removeRecentDonation
 * take a single key, an item or nothing, and return nothing.
 */
package app.article.cache

import app.analytics.AnalyticsItem
import app.analytics.ThumbnailSize
import app.article.CategoryCacheInfo
import app.article.CategoryGroup
import app.articles.search.ArticleQuery
import app.articles.usecase.ListHomeTopPageItems
import app.callback3.ApiError
import app.callback3.Result
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.ShortcutSetting2
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.RecentDonatedArticleItemData
import com.dorvoza.readawrite.ui.reader.buychapter.BuyDonateData

interface ArticleStoreCache {
    /**
     * The empty companion object lets extension functions be declared on
     * ArticleStoreCache.Companion, so callers can reach them through the interface name.
     */
    companion object {}

    /**
     * Buys the given items through the coin store (BuyProductViaCoinInApp); failure is
     * reported through its own result type.
     */
    suspend fun checkArticles(
        items: List<AnalyticsItem>
    ): Result<BuyProductViaCoinInApp.BuyResult, String>

    /**
     * Every filter except pageType is nullable, so a caller may leave any of them unset. The
     * Result pairs ApiError with the list of RecentDonatedArticleItemData.
     */
    suspend fun fetchRecentDonations(
        firstLoadCount: Int?,
        sortType: Int?,
        totalLoadCount: Int?,
        pageType: PageType,
        species: ArticleSpecies?,
        categoryId: Int?,
        categoryGroupType: CategoryGroupType?
    ): Result<ApiError, List<RecentDonatedArticleItemData>>

    /**
     * Returns nothing and takes no callback, so the caller gets no direct outcome. It is the
     * single-category form of refreshArticleCache.
     */
    fun getArticleCacheFanFicSubCategory(
        categoryId: Int,
        firstIds: List<Int>?,
        secondIds: List<Int>?,
        thirdIds: List<Int>?,
        species: ArticleSpecies?,
        flag: Boolean?,
        cacheType: NewCacheType,
        limit: Int?,
        forceRefresh: Boolean,
        append: Boolean
    )

    /**
     * The return type is a plain list of Int with no error type, unlike most loaders here.
     */
    suspend fun getArticleToggleDisplay(
        pageType: PageType,
        limit: Int?
    ): List<Int>

    /**
     * Takes the whole BuyDonateData in one object, while submitDonation takes separate fields.
     * Unit as the second type argument means that side of the Result carries no detail.
     */
    suspend fun requestDonate(
        data: BuyDonateData
    ): Result<DonateViaCoinRequester.DonateResult, Unit>

    /**
     * A null categoryId leaves the category unset. page and isLoadMore are passed separately, so
     * neither one sets the other.
     */
    suspend fun fetchArticles(
        page: Int,
        categoryId: Int?,
        isLoadMore: Boolean
    ): Result<String, List<Article>>

    /** Confirms a coin store payment (transaction, PIN, asked from the coin balance popup). */
    suspend fun verifyPin(
        first: String,
        second: String,
        forceRefresh: Boolean
    ): Result<ConfirmPaymentViaCoinInApp.ConfirmResult, String>

    /**
     * Non-suspending counterpart of getCartoonCacheCategory that takes no callback.
     */
    fun loadPageArticles(
        pageType: PageType,
        categoryId: Int,
        firstIds: List<Int>,
        secondIds: List<Int>,
        flag: Boolean?,
        cacheType: NewCacheType,
        limit: Int?,
        forceRefresh: Boolean,
        append: Boolean
    )

    /**
     * Reports through callback rather than a return value. firstIds and secondIds are nullable
     * here but not in loadPageArticles, so a caller switching to that method must supply non-null
     * lists.
     */
    suspend fun getCartoonCacheCategory(
        pageType: PageType,
        categoryId: Int,
        firstIds: List<Int>?,
        secondIds: List<Int>?,
        flag: Boolean?,
        cacheType: NewCacheType,
        limit: Int?,
        forceRefresh: Boolean,
        append: Boolean,
        callback: StoreCallback
    )

    /**
     * id may be null, and the result is a bare list of ShortcutSetting2 with no error type.
     */
    suspend fun genUserWritingPublish(
        id: Int?
    ): List<ShortcutSetting2>

    /**
     * Has the same parameters as translateArticlePage except pageType, and reports through
     * callback.
     */
    suspend fun downloadChatGroupArticles(
        categoryId: Int?,
        firstIds: List<Int>?,
        secondIds: List<Int>?,
        flag: Boolean?,
        thumbnailSize: ThumbnailSize,
        cacheType: NewCacheType,
        limit: Int?,
        forceRefresh: Boolean,
        append: Boolean,
        callback: StoreCallback
    )

    /**
     * Takes one item of the type that fetchRecentDonations lists, and returns nothing.
     */
    fun removeRecentDonation(
        item: RecentDonatedArticleItemData
    )

    /**
     * Among the callback loaders, this is the only one that takes both a pageType and a
     * ThumbnailSize.
     */
    suspend fun translateArticlePage(
        categoryId: Int?,
        pageType: PageType,
        firstIds: List<Int>?,
        secondIds: List<Int>?,
        flag: Boolean?,
        thumbnailSize: ThumbnailSize,
        cacheType: NewCacheType,
        limit: Int?,
        forceRefresh: Boolean,
        append: Boolean,
        callback: StoreCallback
    )

    /**
     * Not a suspend function. It is keyed by one ArticleSpecies, the same type several loaders
     * accept as a filter.
     */
    fun resetSpecies(
        species: ArticleSpecies
    )

    /**
     * Only pageType and forceRefresh reach it, so no ids, limits or cacheType can be passed. The
     * outcome arrives through callback.
     */
    suspend fun refreshPage(
        pageType: PageType,
        forceRefresh: Boolean,
        callback: StoreCallback
    )

    /**
     * Takes the same inputs as getCartoonCacheCategory minus append and callback. It returns the
     * CategoryGroup paired with its articles instead.
     */
    suspend fun getMixCartoonCacheCategory(
        pageType: PageType,
        categoryId: Int,
        firstIds: List<Int>?,
        secondIds: List<Int>?,
        flag: Boolean?,
        cacheType: NewCacheType,
        limit: Int?,
        forceRefresh: Boolean
    ): Result<String, Pair<CategoryGroup, List<Article>>>

    /**
     * The Result is typed with ListHomeTopPageItems' own ExecuteFailure and TopPageItemsSuccess,
     * so callers handle that use case's outcome types directly.
     */
    suspend fun getHomeTopPageItems(
        pageType: PageType,
        forceRefresh: Boolean
    ): Result<ListHomeTopPageItems.ExecuteFailure, ListHomeTopPageItems.TopPageItemsSuccess>

    /**
     * Keyed like getHomeTopPageItems, but yields a flat Article list with ApiError as the other
     * type.
     */
    suspend fun fetchArticlesForPage(
        pageType: PageType,
        forceRefresh: Boolean
    ): Result<ApiError, List<Article>>

    /**
     * Takes a list of category ids, unlike getArticleCacheFanFicSubCategory, which takes a single one.
     */
    suspend fun refreshArticleCache(
        categoryIds: List<Int>?,
        firstIds: List<Int>?,
        secondIds: List<Int>?,
        thirdIds: List<Int>?,
        species: ArticleSpecies?,
        flag: Boolean?,
        cacheType: NewCacheType,
        limit: Int?,
        forceRefresh: Boolean,
        append: Boolean,
        callback: StoreCallback
    )

    /**
     * Unlike refreshPage, it takes neither forceRefresh nor a callback, and returns nothing.
     */
    suspend fun reloadPage(
        pageType: PageType
    )

    /**
     * Not a suspend function and takes no arguments, so it can be called outside a coroutine.
     */
    fun resetAll()

    /**
     * Both sides of the Result pair a CategoryGroup with a payload: a String on one side and the
     * articles on the other. Either outcome therefore names a group.
     */
    suspend fun getCategoryGroupArticles(
        categoryId: Int?,
        group: CategoryGroup
    ): Result<Pair<CategoryGroup, String>, Pair<CategoryGroup, List<Article>>>

    /**
     * Takes sixteen parameters, and only keyword, thumbnailSize, cacheType and forceRefresh are
     * non-null. The three flags are Boolean? values told apart only by position, so named
     * arguments avoid swapping them.
     */
    suspend fun loadCategoryArticles(
        keyword: String,
        userId: Int?,
        page: Int?,
        limit: Int?,
        firstIds: List<Int>?,
        secondIds: List<Int>?,
        species: ArticleSpecies?,
        firstFlag: Boolean?,
        secondFlag: Boolean?,
        thirdFlag: Boolean?,
        thumbnailSize: ThumbnailSize,
        cacheType: NewCacheType,
        categoryId: Int?,
        forceRefresh: Boolean,
        query: ArticleQuery?,
        sort: String?
    ): Result<String, CategoryCacheInfo>

    /**
     * The category page's list narrowed to the tags chosen on it: the articles of the category with
     * any of [tagIds] or [tagGroupIds], page [page] (from 0) in [cacheType]'s order.
     */
    suspend fun loadTaggedCategory(
        name: String,
        categoryGroupId: Int?,
        categoryId: Int?,
        subCategoryId: Int?,
        tagIds: List<Int>,
        tagGroupIds: List<Int>,
        species: ArticleSpecies?,
        thumbnailSize: ThumbnailSize,
        cacheType: NewCacheType,
        page: Int
    ): Result<String, CategoryCacheInfo>

    fun deletePage(
        pageType: PageType
    )

    /**
     * Four of the eight parameters are Strings (guid, message, extra, note) and three are Ints. A
     * mix-up within either group still compiles, so named arguments help at call sites.
     */
    suspend fun submitDonation(
        guid: String,
        userId: Int,
        amount: Float,
        itemId: Int,
        message: String,
        extra: String,
        showFlag: Int,
        note: String
    ): Result<String, Boolean>
}
