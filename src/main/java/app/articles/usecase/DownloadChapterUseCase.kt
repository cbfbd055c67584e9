/*
 * Builds signed chapter-download requests and sends them to the web service. enqueueDownload only
 * returns the unsent Call. downloadChapterPriority and downloadChapter2 suspend until the response
 * arrives, and differ only in passing isDownloadAll as 1 or null. The suspend paths pass each
 * successful payload to syncServerTime, which updates DateFormatter's server time; enqueueDownload
 * callers get no sync unless they call it themselves.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.utils.DateFormatter
import app.utils.DeviceId
import app.utils.Logger2
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentRequest
import com.dorvoza.readawrite.utils.AppPreferences
import retrofit2.Call

/**
 * Downloads chapter content and aligns the local clock with the server time it reports.
 */
class DownloadChapterUseCase(
        private val webService: ApiRegistry = ServiceLocator.getWebServiceManager()
) {

        /**
         * Shared by [downloadChapterPriority], [downloadChapter2], and [enqueueDownload]; the
         * signature is an MD5 of the [BaseRequest] app fields, the guids and the device UUID.
         */
        private fun buildRequest(
                chapterGuid: String?,
                articleGuid: String?,
                isDownloadAll: Int?
        ): DownloadChapterContentRequest {
                // This value becomes the request's device field; the signed string below reads the
                // UUID again.
                val was = DeviceId.getInstance().getEncDeviceUUID()
                val baseRequest = BaseRequest()
                // The fields are joined without separators; for example, id "a", platform "b" and
                // version "1" give "ab1".
                val version = baseRequest.app_id + baseRequest.app_platform + baseRequest.app_ver
                // Parts are joined in a fixed order: app fields, chapter guid, article guid when
                // not blank, device UUID, then the trailing constant. Any reordering changes the
                // hash.
                var str2 =
                        version +
                                chapterGuid +
                                (if (articleGuid != null && articleGuid.isNotBlank()) {
                                        // A null or blank articleGuid adds nothing to the
                                        // signature.
                                        articleGuid
                                } else {
                                        ""
                                }) +
                                DeviceId.getInstance().getEncDeviceUUID() +
                                "API_SECRET_PLACEHOLDER"
                // Only the hex MD5 digest of the joined string is sent, never the string itself.
                str2 = AppPreferences.md5Hex(str2)
                // The user token is read when the request is built, so each call picks up the
                // current login; a null chapterGuid is sent as an empty string.
                return DownloadChapterContentRequest(
                        chapterGuid.orEmpty(),
                        ManagerLocator.getUserManager().getToken(),
                        was,
                        str2,
                        isDownloadAll
                )
        }

        private suspend fun fetchChapter(
                request: DownloadChapterContentRequest
        ): app.callback3.Result<
                Pair<ApiError?, DownloadChapterContentData?>, DownloadChapterContentData?> {
                val myService = webService.fetchMyApi()
                val call = myService.downloadChapter(request)

                // await suspends until the call finishes; the success side of the Result carries
                // the payload.
                val result = call.await()
                // Time is synced only for successful responses; failures are returned untouched.
                result.success?.let { syncServerTime(it, request.chapter_guid) }
                return result
        }

        /**
         * Returns the Call without executing it, and uses getMyApi rather than fetchMyApi; the
         * caller must enqueue or execute it.
         */
        fun enqueueDownload(
                chapterGuid: String,
                articleGuid: String?
        ): Call<ResponseBody<DownloadChapterContentData>> {
                return webService
                        .getMyApi()
                        .downloadChapter(
                                buildRequest(chapterGuid, articleGuid, null)
                        )
        }

        /**
         * Passes isDownloadAll = 1; downloadChapter2 is identical except that it leaves the flag
         * null.
         */
        suspend fun downloadChapterPriority(
                chapterGuid: String?,
                articleGuid: String?
        ): app.callback3.Result<
                Pair<ApiError?, DownloadChapterContentData?>, DownloadChapterContentData?> {
                return fetchChapter(
                        buildRequest(chapterGuid, articleGuid, 1)
                )
        }

        suspend fun downloadChapter2(
                chapterGuid: String?,
                articleGuid: String?
        ): app.callback3.Result<
                Pair<ApiError?, DownloadChapterContentData?>, DownloadChapterContentData?> {
                return fetchChapter(
                        buildRequest(chapterGuid, articleGuid, null)
                )
        }

        /**
         * Lives in the companion so code holding only a response, such as callers of
         * enqueueDownload, can sync time without an instance.
         */
        companion object {
                /** Align local epoch with server; skip time sync if the response omits [serverDatetime]. */
                fun syncServerTime(data: DownloadChapterContentData, chapterGuid: String?) {
                        val serverDatetime = data.serverDatetime
                        if (serverDatetime != null) {
                                // Whatever getTime() returns becomes the reference for
                                // DateFormatter's server clock.
                                DateFormatter.setServerTime(serverDatetime.getTime())
                        } else {
                                Logger2.logTagged(
                                        "StartDownloadChapter",
                                        "missing serverDatetime chapter=$chapterGuid — skip time sync"
                                )
                        }
                }
        }
}
