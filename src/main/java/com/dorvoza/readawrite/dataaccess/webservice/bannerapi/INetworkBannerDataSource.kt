/*
 * Suspending contract that loads banners, yielding a Result of either a Status failure or a Banner
 * list; all four parameters accept null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

import app.callback3.Result
import com.dorvoza.readawrite.business.banner.Banner
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

internal interface INetworkBannerDataSource {
    suspend fun get(viewerUserId: String?,
                    sessionId: String?,
                    allowNSFW: String?,
                    bannerTypeKey: String?): Result<Status, List<Banner>>

    companion object {
        const val BANNER_NOT_FOUND_ERROR_CODE = 9
    }
}
