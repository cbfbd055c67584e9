/*
 * Supplies page banners and menu banners, choosing on each call between a stored copy and a fresh
 * network fetch. A page type is first mapped to a page key. The stored copy is used only when the
 * call is not forced, the banner was dismissed for that key, and it was last shown within the past
 * hour. Network results are saved back to storage under the article name when one is given,
 * otherwise under the page key, which is empty when the type does not map. Menu results always
 * begin with the two built-in custom banners, followed by the stored or fetched menu banners.
 */
package com.dorvoza.readawrite.business.banner

import android.util.Pair
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.preference.BannerPreferenceStorage
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerTypeKey
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.INetworkBannerDataSource
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

class BannerManager internal constructor(
    private val localBannerDataSource: BannerPreferenceStorage,
    private val networkBannerDataSource: INetworkBannerDataSource,
) : IBannerManager {

    companion object {
        /**
         * The time window after the last-shown time during which a dismissed banner is served from
         * storage instead of being fetched again.
         */
        private const val ONE_HOUR_IN_MILLIS: Long = 3600000
    }

    /**
     * Built once per manager. The same list is returned by getMiniBannerCustoms and placed, in
     * this order, at the front of every menu banner result.
     */
    private val miniBannerCustoms: List<BannerCustom> = listOf(
        BannerCustom(
            bannerName = "List A Write",
            actionValue = BannerCustom.ACTION_VALUE_CUSTOM_GO_TO_LIST
        ),
        BannerCustom(
            bannerName = "Pre-Order",
            actionValue = BannerCustom.ACTION_VALUE_CUSTOM_GO_TO_PREORDER
        )
    )

    override fun getMiniBannerCustoms(): List<BannerCustom> {
        return miniBannerCustoms
    }

    // -- Main method -- //

    override suspend fun getBanner(
        type: PageType?,
        forced: Boolean,
    ): Result<String, Pair<Int, List<Banner>>> {

        val appPage = getAppPage(type)
        return if (!forced && isUseLocalBanner(type, BannerTypeKey.BANNER)) {
            loadBannerFromLocal(appPage)
        } else {
            loadBannerFromNetworkAndCache(appPage, articleName = null)
        }
    }

    override suspend fun getBanner(
        species: ArticleSpecies,
        forced: Boolean,
    ): Result<String, Pair<Int, List<Banner>>> {

        // Applies the same dismissed-and-recent check as isUseLocalBanner, but keyed by the
        // article name instead of a page key.
        return if (!forced && localBannerDataSource.isDismissed(BannerTypeKey.BANNER, species.nameArticle) &&
            !isNeedToRequestNewBanner(
                localBannerDataSource.getLastShownTime(
                    BannerTypeKey.BANNER,
                    species.nameArticle
                )
            )
        ) {
            loadBannerFromLocal(species.nameArticle)
        } else {
            // The request itself ignores the article. The article name only selects the storage
            // key for the result.
            loadBannerFromNetworkAndCache(articleName = species.nameArticle, appPage = null)
        }
    }

    override suspend fun getMenuBanner(
        type: PageType?,
        forced: Boolean,
    ): Result<Pair<String, List<Banner>>, Pair<Int, List<Banner>>> {

        val appPage = getAppPage(type)
        return if (!forced && isUseLocalBanner(type, BannerTypeKey.MENU_BANNER)) {
            loadMenuBannerFromLocal(appPage)
        } else {
            // Menu banners have no article variant, so this path always stores under the page key.
            loadMenuBannerFromNetworkAndCache(appPage, articleName = null)
        }
    }


    // -- sub method -- //

    /**
     * @param type PageType or NULL.
     * @return String, the page key. (Null if find not match [PageType.ALL, PageType.ORIGINAL, PageType.CARTOON, PageType.FANFIC])
     */
    private fun getAppPage(type: PageType?): String? {
        // ALL and FANFIC share the ORIGINAL key, so they read and write the same stored entry.
        // Null or any other type gives null, which callers turn into an empty key.
        return when (type) {
            PageType.ALL -> PageType.ORIGINAL.key
            PageType.ORIGINAL -> PageType.ORIGINAL.key
            PageType.CARTOON -> PageType.CARTOON.key
            is PageType.FANFIC -> PageType.ORIGINAL.key
            else -> null
        }
    }


    // Banner section

    override fun isUseLocalBanner(
        type: PageType?,
        bannerTypeKey: BannerTypeKey,
    ): Boolean {
        val appPage = getAppPage(type)
        // Both conditions must hold. Dismissed and last shown 30 minutes ago gives true, so the
        // stored copy is used. Dismissed but shown 2 hours ago, or never dismissed, gives false.
        return localBannerDataSource.isDismissed(bannerTypeKey, appPage.orEmpty()) &&
            !isNeedToRequestNewBanner(
                localBannerDataSource.getLastShownTime(bannerTypeKey, appPage.orEmpty())
            )
    }

    private fun loadBannerFromLocal(appPage: String?): Result<String, Pair<Int, List<Banner>>> {
        // A missing stored list becomes empty, so this path always succeeds, with a count of 0
        // when nothing is stored.
        val banners = localBannerDataSource.getBanners(BannerTypeKey.BANNER, appPage.orEmpty()).orEmpty()
        return success(Pair(banners.size, banners))
    }

    private suspend fun loadBannerFromNetworkAndCache(
        appPage: String?,
        articleName: String?,
    ): Result<String, Pair<Int, List<Banner>>> {
        val bannerTypeKey = BannerTypeKey.BANNER
        // The viewer, session and NSFW arguments are all null, so the request varies only by the
        // banner type key.
        val onNetworkRequestBanner = networkBannerDataSource.get(
            viewerUserId = null,
            sessionId = null,
            allowNSFW = null,
            bannerTypeKey = bannerTypeKey.typeKey
        )

        if (onNetworkRequestBanner.isFailure) {
            val errorStatus: Status? = onNetworkRequestBanner.failure
            // Status code 9 is not treated as an error.
            if (errorStatus == null || errorStatus.code != 9) {
                // A null status is also returned as a failure, with an empty message. With code 9
                // the flow continues using the success value if present, otherwise an empty list.
                return failure(errorStatus?.description.orEmpty())
            }
        }

        val banners = onNetworkRequestBanner.success ?: emptyList()

        // Save banner to local.
        if (articleName != null) {
            // An empty list is saved as well, for example after a code 9 response.
            localBannerDataSource.saveBanners(banners, bannerTypeKey, articleName)
        } else {
            localBannerDataSource.saveBanners(banners, bannerTypeKey, appPage.orEmpty())
        }
        return success(Pair(banners.size, banners))
    }

    // MenuBanner section

    private fun isNeedToRequestNewBanner(lastShowTime: Long): Boolean {
        // The comparison is strict, so a banner last shown exactly 3600000 ms ago still counts as
        // fresh. A last-shown time in the future never triggers a new request.
        return (System.currentTimeMillis() - lastShowTime) > ONE_HOUR_IN_MILLIS
    }

    private fun loadMenuBannerFromLocal(appPage: String?): Result<Pair<String, List<Banner>>, Pair<Int, List<Banner>>> {
        val allBanners = mutableListOf<Banner>()

        // Custom banners
        allBanners.addAll(getMiniBannerCustoms())
        // The page key is passed as the appVersion argument.
        allBanners.addAll(
            localBannerDataSource.getBanners(
                slot = BannerTypeKey.MENU_BANNER,
                appVersion = appPage.orEmpty()
            ).orEmpty()
        )

        // The count includes the custom banners, so it is never below 2.
        return success(Pair(allBanners.size, allBanners.toList()))
    }

    private suspend fun loadMenuBannerFromNetworkAndCache(
        appPage: String?,
        articleName: String?,
    ): Result<Pair<String, List<Banner>>, Pair<Int, List<Banner>>> {
        val allBanners = mutableListOf<Banner>()
        // Custom item
        allBanners.addAll(getMiniBannerCustoms())

        val bannerTypeKey = BannerTypeKey.MENU_BANNER
        val onNetworkRequestMenuBanners = networkBannerDataSource.get(
            viewerUserId = null,
            sessionId = null,
            allowNSFW = null,
            bannerTypeKey = bannerTypeKey.typeKey
        )

        if (onNetworkRequestMenuBanners.isFailure) {
            val errorStatus: Status? = onNetworkRequestMenuBanners.failure
            // Status code 9 is not treated as an error.
            if (errorStatus == null || errorStatus.code != 9) {
                // Even on failure the custom banners are returned with the message, so callers can
                // still show them without network data.
                return failure(Pair(errorStatus?.description.orEmpty(), allBanners.toList()))
            }
        }

        val menuBanners = onNetworkRequestMenuBanners.success ?: emptyList()
        allBanners.addAll(menuBanners)

        // Save banner to local.
        if (articleName != null) {
            // Only the fetched menu banners are stored. The custom banners are added again on
            // every load instead of being saved.
            localBannerDataSource.saveBanners(menuBanners, bannerTypeKey, articleName)
        } else {
            localBannerDataSource.saveBanners(menuBanners, bannerTypeKey, appPage.orEmpty())
        }
        // For example, 3 fetched banners give a count of 5, with the two custom banners first.
        return success(Pair(allBanners.size, allBanners.toList()))
    }

    override fun saveLocalBannerData(
        banners: List<Banner>,
        bannerType: BannerTypeKey,
        pageType: PageType?
    ) {
        // Uses the same page mapping as the readers, so data saved here for FANFIC is what an ALL
        // or ORIGINAL lookup reads back.
        val appPage = getAppPage(pageType)
        localBannerDataSource.saveBanners(banners, bannerType, appPage.orEmpty())
    }

}
