/*
 * Builds signed download requests for an article's content and, in the suspending variants,
 * updates the app's server clock from the response. Every request carries the device id and an MD5
 * key built from app info, the guids and the device id. The versioned and unversioned suspend
 * calls differ only in the version field. createDownloadCall instead hands back a Call that has
 * not been run.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.Result
import app.utils.DateFormatter
import app.utils.DeviceId
import app.utils.Logger2
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadArticleContentRequest
import com.dorvoza.readawrite.utils.AppPreferences.md5Hex
import retrofit2.Call

/**
 * Download article content and sync the server time from the response
 */
class StartDownloadArticleContents(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager()
) {
    /**
     * The returned Retrofit Call is neither executed nor synced here; the caller runs it and
     * handles the response.
     */
    fun createDownloadCall(
        articleGuid: String,
        chapterGuid: String?
    ): Call<ResponseBody<DownloadArticleContentData>> {
        return webService.getMyApi().downloadArticleContent(
            buildRequest(articleGuid, chapterGuid, version = null)
        )
    }

    /** Download with version 1 set on the request */
    suspend fun downloadArticleContentWithFlag(
        articleGuid: String,
        chapterGuid: String?
    ): Result<Pair<ApiError?, DownloadArticleContentData?>, DownloadArticleContentData?> {
        return buildRequest(articleGuid, chapterGuid, version = 1).call()
    }

    /** Download without a version on the request */
    suspend fun downloadArticleContent2(
        articleGuid: String,
        chapterGuid: String?
    ): Result<Pair<ApiError?, DownloadArticleContentData?>, DownloadArticleContentData?> {
        return buildRequest(articleGuid, chapterGuid, version = null).call()
    }

    private fun buildRequest(
        articleGuid: String,
        chapterGuid: String?,
        version: Int?
    ): DownloadArticleContentRequest {
        val deviceId = DeviceId.getInstance().get()
        // Request key: md5 of the app info, guids, device id and a salt
        val apiKey = BaseRequest().let {
            // A null, empty or blank chapter guid adds nothing, so those three give the same key
            // for one article.
            md5Hex(
                it.app_id +
                        it.app_platform +
                        it.app_ver +
                        articleGuid +
                        (if (chapterGuid.isNullOrBlank()) "" else chapterGuid) +
                        DeviceId.getInstance().get() +
                        "<api-key-salt>"
            )
        }

        val articleCommonRequest = DownloadArticleContentRequest(
            articleGuid,
            chapterGuid,
            deviceId,
            apiKey,
            version
        )

        return articleCommonRequest
    }

    /**
     * Both suspend variants share this await-and-sync step, and the Result is returned as is.
     */
    private suspend fun DownloadArticleContentRequest.call(): Result<Pair<ApiError?, DownloadArticleContentData?>, DownloadArticleContentData?> {
        val download = webService
            .fetchMyApi()
            .downloadArticleContent(this)
            .await()

        // Only a success with data syncs the clock; data inside the failure pair is ignored.
        download.success?.let { data -> syncServerTime(data) }

        return download
    }

    /**
     * Kept in the companion so code outside this class can sync time from download data without an
     * instance.
     */
    companion object ServerTimeSync {
        /**
         * articleGuid is used only in the log text, where null prints as "null".
         */
        fun syncServerTime(data: DownloadArticleContentData, articleGuid: String? = null) {
            val serverDatetime = data.serverDatetime
            if (serverDatetime != null) {
                // Passes serverDatetime.time to DateFormatter as the new server time.
                DateFormatter.setServerTime(serverDatetime.time)
            } else {
                // Without a server datetime, the stored server time stays as it was and only a log
                // line is written.
                Logger2.logTagged(
                    "StartDownloadArticleContents",
                    "missing serverDatetime article=$articleGuid — skip time sync"
                )
            }
        }
    }
}
