/*
 * Fetches the current user's top fan tags in two steps. First a cache-API call returns the path
 * and version of the tag file. Then the file is read from the local DataCache, or downloaded and
 * stored there when it is absent. Both routes map each FanTagFileData to a PinFanTagData of type
 * TOP_FAN_TAG with a null fourth argument. A failure of either request is returned as failure with
 * a message string. The function must run in a coroutine, and only the local cache read is moved
 * to Dispatchers.IO.
 */
package app.articles.usecase

import app.draft.cache.DataCache
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetTopFanTagCache
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.FanTagFileData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.FanTagType
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.api.ApiRegistry
import app.api.ServiceLocator
import app.utils.toErrorMessage
import app.utils.ArticleListHelper
import app.utils.toLoadErrorMessage

class TopFanTagUseCase(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val dataCache: DataCache = ServiceLocator.getDataCache(),
) {
    suspend fun execute(): Result<String, List<PinFanTagData>> {
        // get token & user
        val token = userManager.getUserToken()
        // A null currentUser counts as not blocking, so the flag is false.
        val isBlockAiCover = userManager.currentUser?.isBlockAiCover(true) == true

        // get top fan tag list cache
        val result = webService.fetchCacheApi()
            .getTopFanTagCache(
                GetTopFanTagCache.Request(
                    token,
                    ArticleListHelper.toInt(isBlockAiCover),
                ),
            )
            .awaitWithStatus()

        if (result.isFailure) {
            // The first request's status description becomes the failure message.
            return failure(result.error!!.description)
        }
        val topFanTagCacheResponse = result.value!!

        // get top fan tag list
        val cachePath = "${topFanTagCacheResponse.cachePath}?app_time=${topFanTagCacheResponse.version}"

        val cacheTopFanTagList = withContext(Dispatchers.IO) {
            dataCache.getObject(
                cachePath,
                Array<FanTagFileData>::class.java,
            )
        }

        // On a cache hit the function returns without a second network request.
        if (cacheTopFanTagList != null) {
            return cacheTopFanTagList.map { fanTag ->
                PinFanTagData(
                    fanTag.tagId,
                    fanTag.tagName,
                    fanTag.tagGroupId,
                    null,
                    FanTagType.TOP_FAN_TAG,
                )
            }.success()
        }

        val fanTagResult = webService.fetchCacheApi()
            .getFanTagCache(cachePath)
            .awaitWithoutStatus()

        if (fanTagResult.isFailure) {
            // Unlike the first request, this error becomes text through toLoadErrorMessage rather
            // than a status description.
            return failure(fanTagResult.error!!.toLoadErrorMessage())
        }
        val newTopFanTagList = fanTagResult.value!!
        // The write runs on the caller's dispatcher, unlike the read above, which runs on
        // Dispatchers.IO.
        dataCache.putObject(
            cachePath,
            newTopFanTagList,
            Array<FanTagFileData>::class.java,
        )

        // Uses the same mapping as the cache-hit branch, so both sources yield PinFanTagData of
        // the same shape.
        return newTopFanTagList.map { fanTag ->
            PinFanTagData(
                fanTag.tagId,
                fanTag.tagName,
                fanTag.tagGroupId,
                null,
                FanTagType.TOP_FAN_TAG,
            )
        }.success()
    }
}
