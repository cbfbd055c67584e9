/*
 * Returns frame settings for a list of user ids, answering from the shared FrameProfileCache where
 * an entry was stored today and asking the member API only for missing or stale ids. execute reads
 * entries through collectCachedFrames and splits them by stored day. It caches each parsed
 * response frame under today's day, then joins it with the fresh cached ones. cacheFrameUser seeds
 * the same cache with the same key scheme.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.memberapi.UserGetUsersProfileDecor

class GetFrameProfileUserList(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) {
    suspend fun execute(
        userIds: List<Int>,
        userToken: String? = null,
        userId: Int? = null
    ): Result<UserFrameResult, List<ShortcutSetting>> {
        // An entry is fresh only if its stored day string equals this value exactly; any other day
        // counts as expired.
        val todayNumber = currentDayVersion()
        // Duplicates are dropped so the completeness check compares against distinct ids only; [3,
        // 3, 7] becomes [3, 7].
        val uniqueIdList = userIds.distinct()

        // find in cache
        val inCacheList = collectCachedFrames(uniqueIdList, userId)
        val (todayFramesList, expiredIdList) = inCacheList.partition { (date, _) -> date == todayNumber }
        val todayFrames = todayFramesList.map { it.second }
        val expiredIds = expiredIdList.map { it.second.categoryId }
        val (cachedUserFrames, needToQuery) = Pair(todayFrames, expiredIds)
        // return in cache if complete
        if (uniqueIdList.size == cachedUserFrames.size) return success(cachedUserFrames)

        // Ids with no cache entry at all under this userId; expired entries are present in the
        // cache and reach the query through needToQuery instead.
        val missingIds = uniqueIdList.filter { cacheKey ->
            !FrameProfileCache.cache.containsKey(makeCacheKey(cacheKey, userId))
        }

        // filter the missing ids
        val queryList = (missingIds.plus(needToQuery))
        if (queryList.isEmpty()) return success(listOf())

        val request = UserGetUsersProfileDecor.Request(
            userToken ?: userManager.getUserToken(),
            queryList,
            userId
        )

        // One request covers both missing and expired ids; on failure nothing is cached and no
        // cached frames are returned.
        val response = webService.fetchMemberApi().getUsersProfileDecor(request).awaitWithStatus()
        if (response.isFailure()) {
            return failure(
                UserFrameResult.Failure(
                    parseToGenericWebServiceFailure(response.failure!!)
                )
            )
        }

        // A null frame list is reported as success with only the cached frames gathered above.
        val list = response.success!!.userFrameList ?: return success(cachedUserFrames)
        list.mapNotNull { data ->
            data?.run {
                // Entries lacking userId or frameId are skipped; isVip is true only for 1, and a
                // missing thumbnailFrameEdition becomes 0.
                ShortcutSetting(
                    this.userId ?: return@mapNotNull null,
                    isVip == 1,
                    frameId ?: return@mapNotNull null,
                    null,
                    frameTitle,
                    thumbnailFrameEdition ?: 0,
                    supporterLevel,
                    topSupporterOrder
                )
            }
        }.also {
            // Each parsed frame is cached under its categoryId with today's day, so a repeat call
            // on the same day serves it without a request.
            it.forEach {
                FrameProfileCache.cache[makeCacheKey(it.categoryId, userId)] = todayNumber to it
            }
        }.plus(cachedUserFrames)
            .also { return success(it) }
    }

    private fun makeCacheKey(id: Int, userId: Int?): String {
        // With userId 42, id 5 gives the key "5_42", so frames cached for different viewing users
        // stay apart.
        return id.toString() + ArticleListHelper.orDefault(userId?.let { "_$it" }, "")
    }

    private fun collectCachedFrames(uniqueIds: List<Int>, userId: Int?): List<Pair<String, ShortcutSetting>> {
        val inCacheIds = uniqueIds.map { makeCacheKey(it, userId) }.toSet()
        // Keep only the cached entries whose key was requested
        return FrameProfileCache.cache
            .filter { (categoryId, _) -> categoryId in inCacheIds }
            .values
            .toList()
    }

    /**
     * Stores the frame stamped with the current day, so execute treats it as fresh until the day
     * changes.
     */
    fun cacheFrameUser(frameUser: ShortcutSetting, id: Int, userId: Int? = null) {
        FrameProfileCache.cache[makeCacheKey(id, userId)] = currentDayVersion() to frameUser
    }
}
