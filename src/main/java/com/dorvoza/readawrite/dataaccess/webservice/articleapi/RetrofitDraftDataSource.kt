/*
 * Talks to the article web service for a writing client: it finds where article and chapter
 * content can be downloaded, with the opt key and an edit time, fetches raw bytes from a URL,
 * reports which chapters have drafts, and saves chapter and article drafts. The callback-style
 * methods enqueue calls and report through onSuccess and onFail lambdas, while the suspend methods
 * return a Result instead. The only shared state is a chapter cache: getTime fills it, and
 * getUrlAndOptKeySuspend reads it for 10 seconds. So calling getTime and then
 * getUrlAndOptKeySuspend for the same chapter soon after avoids a second chapter-content request.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import app.utils.ArticleListHelper
import app.utils.Logger2
import app.utils.UiHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.api.ApiRegistry
import app.api.ServiceLocator
import org.apache.commons.text.StringEscapeUtils
import app.callback3.ApiError
import app.callback3.LoadError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherEditArticleContentAsDraftRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The api defaults to the one from ServiceLocator, so tests or other callers can pass their own
 * ApiRegistry.
 */
class RetrofitDraftDataSource(
    private val api: ApiRegistry = ServiceLocator.getWebServiceManager(),
) {
    /**
     * Keyed by chapter guid; the Long is the wall-clock millis when the entry was stored, not the
     * chapter's edit date. Stale entries stay until getUrlAndOptKeySuspend looks up that same guid
     * again.
     */
    private val chapterGuidAndEditTimeMap = mutableMapOf<String, Pair<PublisherGetChapterContentData, Long>>()

    /**
     * Chains two requests: article info is fetched first only to learn the content edit date, then
     * article content supplies the download URL and opt key. Any failure in either step ends in
     * onFail, and the second request is never sent if the first fails.
     */
    fun getArticleUrlAndOptKey(
        token: String,
        articleGuid: String,
        isCollaboration: Boolean,
        onSuccess: (String, String, Long) -> Unit,
        onFail: (Int) -> Unit,
    ) {
        fun handleResponse(editTime: Long?, data: PublisherGetArticleContentData?) {
            // With no edit date from the info response, the current time is reported instead.
            val time = editTime ?: System.currentTimeMillis()
            // A null data object and a missing article_content_path both end in onFail(9) instead
            // of a server status code.
            if (data?.article_content_path == null) {
                onFail(9)
            } else {
                onSuccess(data.downloadFileUrl, data.opt_key, time)
            }
        }

        api.getArticleApi().publisherGetArticleInfo(
            PublisherGetArticleInfoRequest(token, articleGuid, ArticleListHelper.toInt(isCollaboration)),
        ).enqueue(object : BaseCallback<GetArticleInfoData>() {
            override fun onSuccess(responseBody: ResponseBody<GetArticleInfoData>) {
                // Read before the second call so the time passed on comes from the info response,
                // not the content response.
                val editTime = responseBody.data?.content_edit_date?.time
                api.getArticleApi().publisherGetArticleContent(
                    PublisherGetArticleContentRequest(
                        token,
                        articleGuid,
                        ArticleListHelper.toInt(isCollaboration),
                    ),
                ).enqueue(object : BaseCallback<PublisherGetArticleContentData>() {
                    override fun onSuccess(responseBody: ResponseBody<PublisherGetArticleContentData>) {
                        handleResponse(editTime, responseBody.data)
                    }

                    override fun onFailure(responseBody: ResponseBody<PublisherGetArticleContentData>, cause: Throwable?) {
                        // A failure with no status reports -1.
                        onFail(
                            responseBody.status?.code ?: -1,
                        )
                    }
                })
            }

            override fun onFailure(responseBody: ResponseBody<GetArticleInfoData>, cause: Throwable?) {
                onFail(
                    responseBody.status?.code ?: -1,
                )
            }
        })
    }

    /**
     * Note the argument order: onFail comes before onSuccess here, unlike getArticleUrlAndOptKey.
     */
    fun getByteArrayFromUrl(
        url: String,
        onFail: (Int) -> Unit,
        onSuccess: (ByteArray) -> Unit,
    ) {
        api.getMyApi().getContent(url).enqueue(
            object : Callback<okhttp3.ResponseBody> {
                override fun onResponse(call: Call<okhttp3.ResponseBody>, response: Response<okhttp3.ResponseBody>) {
                    // On a successful status with no body bytes, the HTTP status code is passed to
                    // onFail; on a non-success status, the code comes from response.raw().code.
                    if (response.isSuccessful) {
                        // bytes() reads the whole body into memory at once.
                        val byteArray = response.body()?.bytes()
                        if (byteArray == null) {
                            onFail(response.code())
                        } else {
                            onSuccess(byteArray)
                        }
                    } else {
                        onFail(response.raw().code)
                    }
                }

                override fun onFailure(call: Call<okhttp3.ResponseBody>, t: Throwable) {
                    // Transport errors carry no HTTP code, so -1 is used, the same value as
                    // elsewhere in this class.
                    onFail(-1)
                }
            },
        )
    }

    suspend fun getByteArrayFromUrlSuspend(url: String): Result<LoadError, ByteArray> {
        val optimized = api.fetchMyApi().getContent(url).awaitWithoutStatus()
        if (optimized.isFailure()) {
            // The LoadError from awaitWithoutStatus is passed through unchanged.
            return failure(optimized.failure!!)
        }
        // Reading the body bytes is moved onto the Dispatchers.IO context rather than run on the
        // caller's context.
        return withContext(Dispatchers.IO) { success(optimized.success!!.bytes()) }
    }

    /**
     * Reports the chapter's edit date in millis, or the current time when none is returned. On
     * success it also caches the chapter data for getUrlAndOptKeySuspend.
     */
    fun getTime(
        token: String,
        chapterGuid: String,
        isCollaboration: Boolean,
        onSuccess: (Long) -> Unit,
        onFail: () -> Unit,
    ) {
        api.getArticleApi().publisherGetChapterContent(
            PublisherGetChapterContentRequest(token, chapterGuid, ArticleListHelper.toInt(isCollaboration)),
        ).enqueue(object : BaseCallback<PublisherGetChapterContentData>() {
            override fun onSuccess(responseBody: ResponseBody<PublisherGetChapterContentData>) {
                val editDate = responseBody.data?.edit_date?.time ?: System.currentTimeMillis()
                responseBody.data?.let {
                    // Stamped with the fetch time, so the 10-second window counts from this
                    // response, not from the edit date.
                    chapterGuidAndEditTimeMap[chapterGuid] = it to System.currentTimeMillis()
                }
                onSuccess(editDate)
            }

            override fun onFailure(responseBody: ResponseBody<PublisherGetChapterContentData>, cause: Throwable?) {
                onFail()
            }
        })
    }

    /**
     * Gives the chapter download URL, opt key and edit time. It serves them from the getTime cache
     * when that entry is fresh; otherwise it makes its own request.
     */
    suspend fun getUrlAndOptKeySuspend(
        token: String,
        chapterGuid: String,
        isCollaboration: Boolean,
    ): Result<ApiError, Triple<String, String, Long>> {
        fun handleResponse(data: PublisherGetChapterContentData?): Result<ApiError, Triple<String, String, Long>> {
            val time = data?.edit_date?.time ?: System.currentTimeMillis()
            // article_chapter_path is checked before opt_key, so data missing both reports only
            // article_chapter_path.
            return if (data?.article_chapter_path == null) {
                failure(ApiError.RequiredFieldMissing(fieldName = "article_chapter_path"))
            } else {
                // The edit time is added as a query value, for example path p with time 5000 gives
                // p?t=5000. A changed edit time therefore gives a different URL.
                val urlWithTime = "${data.article_chapter_path}?t=$time"
                // This return leaves only the local handleResponse, which then yields the failure.
                val opt = data.opt_key ?: return failure(ApiError.RequiredFieldMissing(fieldName = "opt_key"))
                success(Triple(urlWithTime, opt, time))
            }
        }

        // Reuse chapter content cached by getTime if it is less than 10 seconds old
        val storedItem = chapterGuidAndEditTimeMap[chapterGuid]
        if (storedItem != null) {
            // The cache key is the chapter guid alone, so token and isCollaboration do not affect
            // a hit. Example: stored at 1000, now 10999 gives 9999 < 10000 and a hit; at 11000 the
            // difference is 10000, so the entry is dropped and fetched again.
            if (System.currentTimeMillis() - storedItem.second < 10000L) {
                return handleResponse(storedItem.first)
            } else {
                chapterGuidAndEditTimeMap.remove(chapterGuid)
            }
        }

        val result = api.fetchArticleApi().publisherGetChapterContent(
            PublisherGetChapterContentRequest(
                token,
                chapterGuid,
                ArticleListHelper.toInt(isCollaboration),
            ),
        ).awaitWithStatus()
        if (result.isFailure()) {
            // A status failure is turned into an ApiError by parseToGenericWebServiceFailure.
            return failure(result.failure!!.parseToGenericWebServiceFailure())
        }
        return handleResponse(result.success)
    }

    /**
     * Maps each requested chapter guid to its edit time when the server marks it as having a
     * draft, or to null otherwise. The answer comes from a single article info request.
     */
    fun hasDraft(
        token: String,
        articleGuid: String,
        chapterGuidList: List<String>,
        isCollaboration: Boolean,
        onFail: (String) -> Unit,
        onSuccess: (Map<String, Long?>) -> Unit,
    ) {
        api.getArticleApi().publisherGetArticleInfo(
            PublisherGetArticleInfoRequest(token, articleGuid, ArticleListHelper.toInt(isCollaboration)),
        ).enqueue(object : BaseCallback<GetArticleInfoData>() {
            override fun onSuccess(responseBody: ResponseBody<GetArticleInfoData>) {
                val map = hashMapOf<String, Long?>()

                // An empty chapterGuidList gives onSuccess with an empty map, even when the
                // response has no data.
                chapterGuidList.forEach { chapterGuid ->
                    val chapterInfo = responseBody.data?.chapter_list
                        ?.find { it?.chapter_guid == chapterGuid }

                    // A null data object or chapter_list makes every lookup null, so any non-empty
                    // list fails here.
                    if (chapterInfo == null) {
                        onFail("")
                        // forEach is inline, so this return leaves onSuccess itself. One unknown
                        // guid fails the whole call, and onSuccess is never called.
                        return
                    } else if (chapterInfo.has_draft == 1) {
                        map[chapterGuid] = chapterInfo.edit_date.time
                    } else {
                        map[chapterGuid] = null
                    }
                }
                onSuccess(map)
            }

            override fun onFailure(responseBody: ResponseBody<GetArticleInfoData>, cause: Throwable?) {
                // Prefers the server's description and falls back to a localized generic message.
                onFail(responseBody.status?.description ?: UiHelper.getString(R.string.error_temporary_webservice_failure, ""))
            }
        })
    }

    fun save(
        token: String,
        chapterGuid: String,
        content: String,
        contentD: String?,
        previousVersion: Int,
        previousContentHash: Int?,
        isCollaboration: Boolean,
        onSuccess: () -> Unit,
        onFail: (SaveFail) -> Unit,
    ) {
        // The text is HTML4-escaped before sending, and the same escaping is applied to contentD.
        val saveContent = StringEscapeUtils.escapeHtml4(content)
        // A null contentD is replaced before escaping, so the request never carries null for it.
        val saveContentD = StringEscapeUtils.escapeHtml4(contentD ?: "")
        // The hash is taken over the escaped text, so it matches what is sent, not the raw
        // content.
        val textEncrypt = AppPreferences.md5Hex(saveContent)

        // Uses the long-timeout article API, while the other calls here use the normal one.
        api.getArticleApiWithLongTimeout().publisherEditChapterContentAsDraft(
            PublisherEditChapterContentAsDraftRequest(
                token,
                chapterGuid,
                saveContent,
                saveContentD,
                previousVersion,
                textEncrypt,
                previousContentHash,
                ArticleListHelper.toInt(isCollaboration),
            ),
        ).enqueue(object : BaseCallback<Void>() {
            override fun onSuccess(responseBody: ResponseBody<Void>) {
                onSuccess()
            }

            override fun onFailure(responseBody: ResponseBody<Void>, cause: Throwable?) {
                onFail(
                    SaveFail(
                        responseBody.status.code,
                        responseBody.status.description,
                        cause,
                    ),
                )
            }
        })
    }

    /**
     * Unlike save, content is sent without escaping or a content hash. Here previousVersion may be
     * null and previousContentHash is required, the reverse of save.
     */
    fun saveArticleContent(
        token: String,
        articleGuid: String,
        articleContentTitle: String?,
        content: String,
        previousVersion: Int?,
        previousContentHash: Int,
        articleContentTags: String?,
        isCollaboration: Boolean,
        onSuccess: () -> Unit,
        onFail: (SaveFail) -> Unit,
    ) {
        api.getArticleApi().publisherEditArticleContentAsDraft(
            PublisherEditArticleContentAsDraftRequest(
                token,
                articleGuid,
                articleContentTitle,
                content,
                previousVersion,
                previousContentHash,
                ArticleListHelper.toInt(isCollaboration),
                articleContentTags,
            ),
        ).enqueue(object : BaseCallback<Any>() {
            override fun onSuccess(responseBody: ResponseBody<Any>) {
                onSuccess()
            }

            override fun onFailure(responseBody: ResponseBody<Any>, cause: Throwable?) {
                // The cause message is logged before onFail. It reads null when there is no cause.
                Logger2.log("saveCharacter", "save content fail:${cause?.message}")
                onFail(
                    SaveFail(
                        responseBody.status.code,
                        responseBody.status.description,
                        cause,
                    ),
                )
            }
        })
    }

    /**
     * Carries the server's status code and description together with any throwable, so callers can
     * tell server rejections from transport errors.
     */
    data class SaveFail(val code: Int, val description: String?, val throwable: Throwable?)
}
