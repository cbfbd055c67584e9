/*
 * Fetches banners through the registry's banner API, awaits the call together with its status, and
 * maps any body into Banner objects with BannerDataMapper. Failures pass through as their Status,
 * and an empty body becomes an empty list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

import app.api.ApiRegistry
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.banner.Banner
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

internal class RetrofitBannerDataSource(private val webServiceManager: ApiRegistry) : INetworkBannerDataSource {

    private val bannerDataMapper = BannerDataMapper()

    override suspend fun get(viewerUserId: String?,
                             sessionId: String?,
                             allowNSFW: String?,
                             bannerTypeKey: String?): Result<Status, List<Banner>> {
        // Sends a fresh millisecond timestamp on every call, followed by the caller's values with
        // three fixed strings placed before bannerTypeKey.
        val bannerResult = webServiceManager.fetchBannerApi().userSearchBanner(
            System.currentTimeMillis(),
            viewerUserId,
            sessionId,
            allowNSFW,
            "RAW",
            "AND",
            "2.760.plus",
            bannerTypeKey
        ).awaitWithStatus()

        return when {
            // Relies on a failed result always holding a non-null failure; otherwise the !!
            // throws.
            bannerResult.isFailure -> failure(bannerResult.failure!!)
            else -> {
                val data = bannerResult.success
                // A successful call with no body counts as no banners, not as an error.
                if (data == null) {
                    success(emptyList())
                } else {
                    success(bannerDataMapper.transform(data))
                }
            }
        }
    }

}
