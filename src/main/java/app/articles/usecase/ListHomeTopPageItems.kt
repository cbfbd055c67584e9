/*
 * Fetches the home top-page item list from the cache API in a single suspending call and wraps the
 * outcome in a Result. Caller flags become the request's 0/1 section switches, the user token is
 * read from the user manager at call time, and the awaited response becomes either a
 * TopPageItemsSuccess holding the item list or an ExecuteFailure holding the generic API error.
 * That success type is what compareItemChanges takes to tell which items changed between two
 * fetches.
 */
package app.articles.usecase

import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.usecase.SuccessResult
import app.utils.ArticleListHelper
import app.utils.ArticleListHelper.booleanToInt
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheAPI
import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData

/**
 * Holds only the cache API, so no state carries over between execute calls.
 */
class ListHomeTopPageItems(
    private val cacheApi: CacheAPI,
) {
    class TopPageItemsSuccess(
        val items: List<UserListArticleTopPageItems.Data.ItemsData>,
    ) : SuccessResult

    /**
     * When the wrapped error is an ApiError.ApiFail, toErrorCode and toOfflineError turn its code
     * into an app error type.
     */
    class ExecuteFailure(
        val failure: ApiError,
    )

    /**
     * Every flag is sent as 0 or 1 via booleanToInt, on the request's sections: the banner flags
     * ask for both banners, the cache flags for the article caches, the top week flags for top
     * week; userInterestList is not part of the request.
     */
    suspend fun execute(
        userInterestList: String,
        pageType: PageType,
        shortcutList: List<CartoonShortcutSettingData>,
        isGetIsRecentlyUpdatedData: Boolean = true,
        isGetCatCacheData: Boolean = true,
        isGetNovelCacheData: Boolean,
        isGetBannerInfo: Boolean,
        bannerOnly: Boolean = false,
        isGetMixedCache: Boolean = true,
        isYouMayAlsoLike: Boolean = false,
        yuMayAlsoLikeOnly: Boolean = false,
        isGetTopWeekOnly: Boolean = true,
        isGetTopWeekNovelOnly: Boolean,
    ): Result<ExecuteFailure, TopPageItemsSuccess> {
        /**
         * get_all is 0 when either only-flag is set; for example bannerOnly = true sends get_all =
         * 0 and get_continue_reading = 0, while the banners still follow isGetBannerInfo.
         */
        val response =
            cacheApi
                .userListArticleTopPageItems(
                    UserListArticleTopPageItems.Request(
                        token = ManagerLocator.getUserManager().getToken(),
                        page_type = pageType.key,
                        shortcut_list = shortcutList,
                        get_all = booleanToInt(!bannerOnly && !yuMayAlsoLikeOnly),
                        get_article_cache = booleanToInt(isGetCatCacheData || isGetNovelCacheData || isGetMixedCache),
                        get_tag = null,
                        get_top_banner = booleanToInt(isGetBannerInfo),
                        get_menu_banner = booleanToInt(isGetBannerInfo),
                        get_continue_reading = booleanToInt(!bannerOnly),
                        get_topweek = booleanToInt(isGetTopWeekOnly || isGetTopWeekNovelOnly),
                        get_recommend = booleanToInt(isYouMayAlsoLike || yuMayAlsoLikeOnly),
                        get_recently_browse = booleanToInt(isGetIsRecentlyUpdatedData),
                        get_campaign = null,
                        block_ai_cover = null,
                    ),
                ).await()

        /**
         * The item list goes through ArticleListHelper.orEmpty before wrapping; a failed response
         * is reduced to its generic failure.
         */
        return if (response.isSuccess) {
            val items = ArticleListHelper.orEmpty(response.success!!.item_list)
            success(TopPageItemsSuccess(items))
        } else {
            failure(ExecuteFailure(response.getGenericFailure()!!))
        }
    }
}
