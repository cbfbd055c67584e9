package app.articles.usecase

import app.callback3.ApiError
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
 * Fetches the home top page item list for one page type through the cache API and wraps the
 * outcome as a typed result.
 */
class ListHomeTopPageItems(
    private val cacheApi: CacheAPI,
) {
    class TopPageItemsSuccess(
        val items: List<UserListArticleTopPageItems.Data.ItemsData>,
    ) : SuccessResult

    class ExecuteFailure(
        val failure: ApiError,
    )

    /**
     * Every flag is sent as 0 or 1 via booleanToInt; oldest is always 0, so each call asks for the
     * list from its start.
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
         * await suspends until the cache API call completes, so execute must run inside a
         * coroutine.
         */
        val response =
            cacheApi
                .userListArticleTopPageItems(
                    UserListArticleTopPageItems.Request(
                        user_interest_list = userInterestList,
                        page_type = pageType.key,
                        shortcut_list = shortcutList,
                        oldest = 0,
                        get_is_recently_updated_data = booleanToInt(isGetIsRecentlyUpdatedData),
                        get_cat_cache_data = booleanToInt(isGetCatCacheData),
                        get_novel_cache_data = booleanToInt(isGetNovelCacheData),
                        get_banner_info = booleanToInt(isGetBannerInfo),
                        banner_only = booleanToInt(bannerOnly),
                        is_get_mixed_cache = booleanToInt(isGetMixedCache),
                        is_you_may_also_like = booleanToInt(isYouMayAlsoLike),
                        is_you_may_also_like_only = booleanToInt(yuMayAlsoLikeOnly),
                        is_get_topweek_only = booleanToInt(isGetTopWeekOnly),
                        is_get_topweek_novel_only = booleanToInt(isGetTopWeekNovelOnly),
                    ),
                ).await()

        /**
         * On success the payload is assumed present; a success response with a null body throws
         * here instead of becoming a failure.
         */
        return if (response.isSuccess) {
            // The list is passed through ArticleListHelper.copyItems before being wrapped, so
            // callers get what that helper returns rather than the response list itself.
            val items = ArticleListHelper.copyItems(response.success!!.item_list)
            success(TopPageItemsSuccess(items))
        } else {
            // A non-success response is assumed to carry a generic failure; if it does not, the
            // non-null assertion throws.
            failure(ExecuteFailure(response.getGenericFailure()!!))
        }
    }
}
