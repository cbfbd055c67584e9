package com.dorvoza.readawrite.business.banner

import android.util.Pair
import app.callback3.Result
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerTypeKey

/**
 * Loads page, menu and species banners, preferring the local cache within one hour of dismissal
 * unless forced.
 */
interface IBannerManager {
    /**
     * Get banner by Page Type
     * @param type allow null
     * @param forced true to load from network
     *
     * @return Result<error, success<dataSize, List<Banner>>
     */
    suspend fun getBanner(
        type: PageType? = null,
        forced: Boolean = false,
    ): Result<String, Pair<Int, List<Banner>>>

    /**
     * Get menu banners by Page Type
     *
     * @param type Page type of page in app
     * @param forced true to override local and load new banners.
     *
     * @return error, (dataSize, List<Banner>).
     */
    suspend fun getMenuBanner(
        type: PageType? = null,
        forced: Boolean = false,
    ): Result<Pair<String, List<Banner>>, Pair<Int, List<Banner>>>

    /**
     * Caches under the species article name rather than a page key.
     */
    suspend fun getBanner(
        species: ArticleSpecies,
        forced: Boolean = false,
    ): Result<String, Pair<Int, List<Banner>>>

    /**
     * Fixed custom banners that are always placed ahead of menu banners.
     */
    fun getMiniBannerCustoms(): List<BannerCustom>

    // -- Helper method -- //

    /**
     * Check is allow to load local data or not.
     */
    fun isUseLocalBanner(
        type: PageType?,
        bannerTypeKey: BannerTypeKey,
    ): Boolean

    /**
     * The page type is reduced to an app page key, so several page types may share one entry.
     */
    fun saveLocalBannerData(
        banners: List<Banner>,
        bannerType: BannerTypeKey,
        pageType: PageType?,
    )
}
