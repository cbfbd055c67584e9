package com.dorvoza.readawrite.business.articles.offline

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.android.lib.gsonx.JsonParseException
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetOfflineQuotaStatus
import com.dorvoza.readawrite.utils.AppPreferences
import app.callback3.ManagerLocator
import app.chatnovel.offline.DebugFaultInjector
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.api.ApiRegistry
import app.api.LocalDatabase
import app.api.ServiceLocator
import app.utils.DeviceId
import app.utils.Logger2
import app.utils.CountFormatter.getErrorMessage
import app.utils.queryForAllBackground
import app.utils.queryForEqBackground
import com.dorvoza.android.lib.gsonx.toJson

/**
 * Reactive offline-quota state exposed as [quotaFlow].
 *
 * Source of truth is the [UserGetOfflineQuotaStatus] endpoint. The last response is cached on
 * disk per user and loaded on construction; callers push fresh state via [refreshFromServerResult].
 */
class OfflineQuotaManager(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val localDb: LocalDatabase = ServiceLocator.getLocalDBManager(),
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
) {

    // ── Reactive state ────────────────────────────────────────────────────────

    private val _quota = MutableStateFlow(loadCachedQuota())
    /**
     * The first value comes from the disk cache read during construction, before any refresh runs.
     */
    val quotaFlow: StateFlow<UserGetOfflineQuotaStatus.Data?> = _quota.asStateFlow()

    /** Final outcome of a server refresh attempt. Callers MUST branch on this — never treat
     *  a Failed as "no quota". */
    sealed class RefreshResult {
        object Success : RefreshResult()
        data class Failed(val message: String?) : RefreshResult()
    }

    // ── Network ───────────────────────────────────────────────────────────────

    private suspend fun doRefreshFromServer(): RefreshResult {

        // debug fault injector — gate ก่อน token check
        if (DebugFaultInjector.articleContentFaultEnabled) {
            Logger2.logDebug("OfflineQuotaManager", "⚠️ DEBUG FAULT: บังคับให้ userGetOfflineQuotaStatus ล้ม (ไม่ยิงจริง)")
            return RefreshResult.Failed(null)
        }
        val token = userManager.getUserToken()
        if (token.isNullOrEmpty()) {
            Logger2.logTagged("OfflineQuotaManager", "refreshFromServer skipped — no token")
            return RefreshResult.Failed(null)
        }
        // Identity captured identically in persistQuota() — used for ownership guards + identity-tagged cache.
        val requestUserId = getCurrentUserId()

        // Any throw from the call or await, such as offline or timeout, becomes Failed(null)
        // through the getOrElse early return.
        val response = runCatching {
            webService.getMyApi()
                .userGetOfflineQuotaStatus(UserGetOfflineQuotaStatus.Request(token = token))
                .await()
        }.onFailure { e ->
            Logger2.logDebug("OfflineQuotaManager", "refreshFromServer threw: ${e.message}")
            // offline / timeout → ยิงไม่ถึง = Failed (ไม่ใช่ "ไม่มีสิทธิ์")
        }.getOrElse { return RefreshResult.Failed(null) }

        if (response.isFailure) {
            val msg = response.getGenericFailure()?.let { getErrorMessage(it) }
            Logger2.logDebug("OfflineQuotaManager", "refreshFromServer API failed: $msg")
            return RefreshResult.Failed(msg)
        }
        // A non-failure response with no body is treated as Failed rather than as empty quota.
        val data = response.success ?: return RefreshResult.Failed(null)

        // Race guard: a logout/relogin while awaiting must not write stale quota into the new user's slot.
        if (getCurrentUserId() != requestUserId) {
            Logger2.logTagged("OfflineQuotaManager", "refreshFromServer dropped — user เปลี่ยนระหว่างรอ response")
            return RefreshResult.Failed(null)
        }

        // The flow and the disk cache are written before the device check, so even a wipe that
        // throws leaves the newest server state in place.
        _quota.value = data
        persistQuota(data, requestUserId)

        // ── Device-switch wipe ────────────────────────────────────────────
        //
        // server ตอบ device_id ≠ local id → สิทธิ์ของเครื่องนี้ถูกย้ายไปเครื่องอื่น → wipe offline data
        val localDeviceId = DeviceId.getInstance().deviceId
        // An empty or null deviceId from the server never triggers a wipe; only a non-empty id
        // different from this device does.
        if (!data.deviceId.isNullOrEmpty() && data.deviceId != localDeviceId) {
            // Check DB สด — query ล้มเหลว/ว่าง = ถือว่าไม่มีข้อมูล
            val hasOfflineData = (localDb.offlineChapterDao.queryForAllBackground().getOrNull().orEmpty()).isNotEmpty() ||
                (localDb.offlineArticleDao.queryForAllBackground().getOrNull().orEmpty()).isNotEmpty()
            // The wipe runs only when some offline chapter or article row exists, so a device that
            // holds nothing is not wiped again on every refresh.
            if (hasOfflineData) {
                Logger2.logTagged("OfflineQuotaManager", "device switched away (server=${data.deviceId} current=$localDeviceId) → wipe offline data")
                OfflineCleanupManager.getInstance().deleteAllForDeviceMismatch()
                // Write the server's latest state back after the wipe.
                _quota.value = data
                persistQuota(data, requestUserId)
            }
        }

        // Only the value 1 counts as VIP; null or any other number is non-VIP, and a disagreement
        // with the local flag refreshes the user information.
        val serverVip = data.isVip == 1
        val localVip: Boolean = userManager.isPremiumUser()
        if (serverVip != localVip) {
            Logger2.logTagged("OfflineQuotaManager", "isVip mismatch server=$serverVip local=$localVip → refreshUserInfo")
            userManager.refreshUserInfo(false)
        }

        return RefreshResult.Success
    }

    // ── Local cache fallback ──────────────────────────────────────────────────

    private data class CachedQuotaBlob(
        val userId: String,
        val isVip: Int?,
        val articlesUsed: Int?,
        val chaptersUsed: Int?,
        val deviceId: String?,
        val deviceName: String?,
        val deviceCooldownUntilMs: Long?,
        val quotaDetail: UserGetOfflineQuotaStatus.QuotaDetail?,
    )

    private fun loadCachedQuota(): UserGetOfflineQuotaStatus.Data? {
        return try {

            // debug fault injector — ข้าม quota cache ตอน boot (ทำเหมือนยังไม่เคยมีข้อมูล)
            if (DebugFaultInjector.articleContentFaultEnabled &&
                DebugFaultInjector.articleTicketFaultEnabled
            ) {
                Logger2.logDebug("OfflineQuotaManager", "⚠️ DEBUG FAULT: ข้าม quota cache บนดิสก์ (ทำเหมือนไม่เคยมีข้อมูล)")
                return null
            }

            val json = AppPreferences.getPrefStringOrEmpty("offline_quota_status_cache")
            if (json.isNullOrBlank()) {
                Logger2.logTagged("OfflineQuotaManager", "loadCachedQuota: ไม่มี cache บนดิสก์")
                return null
            }
            // A parse error and a null result both end in the same run block, so either one
            // discards the cache.
            val blob: CachedQuotaBlob = try {
                GsonHelper.fromJson<CachedQuotaBlob>(json, object : TypeToken<CachedQuotaBlob>() {}.type)
            } catch (e: JsonParseException) {
                null
            } ?: run {
                Logger2.logDebug("OfflineQuotaManager", "loadCachedQuota: parse cache ไม่ผ่าน")
                return null
            }

            // Validate at the source — fails closed (an unverifiable blob is never read).
            val currentUserId = getCurrentUserId()
            // An empty stored userId is rejected even when the current user id is also empty, so a
            // logged-out session never reads a cache blob.
            if (blob.userId.isEmpty() || blob.userId != currentUserId) {
                Logger2.logTagged("OfflineQuotaManager", "loadCachedQuota: ทิ้ง cache — blob.userId='${blob.userId}' currentUserId='$currentUserId'")
                return null
            }

            Logger2.logTagged("OfflineQuotaManager", "loadCachedQuota: ใช้ cache ของ user=$currentUserId (chaptersUsed=${blob.chaptersUsed})")

            // Rebuild Data from the blob; deviceCooldownUntil is restored from epoch ms
            UserGetOfflineQuotaStatus.Data(
                isVip = blob.isVip,
                articlesUsed = blob.articlesUsed,
                chaptersUsed = blob.chaptersUsed,
                deviceId = blob.deviceId,
                deviceName = blob.deviceName,
                deviceCooldownUntil = blob.deviceCooldownUntilMs?.let { Date(it) },
                quotaDetail = blob.quotaDetail,
            )
        } catch (e: Throwable) {
            Logger2.logDebug("OfflineQuotaManager", "loadCachedQuota failed: ${e.message}")
            null
        }
    }

    private fun persistQuota(data: UserGetOfflineQuotaStatus.Data, userId: String) {

        try {
            // With no known user the write is skipped, because a blob without an owner would be
            // rejected on load anyway.
            if (userId.isEmpty()) {
                Logger2.logDebug("OfflineQuotaManager", "persistQuota: ข้าม — ไม่รู้ userId (userManager.user เป็น null?)")
                return
            }
            val blob = CachedQuotaBlob(
                userId = userId,
                isVip = data.isVip,
                articlesUsed = data.articlesUsed,
                chaptersUsed = data.chaptersUsed,
                deviceId = data.deviceId,
                deviceName = data.deviceName,
                deviceCooldownUntilMs = data.deviceCooldownUntil?.time,
                quotaDetail = data.quotaDetail,
            )
            // Only one slot exists; writing for one user replaces any other user's blob.
            AppPreferences.putString("offline_quota_status_cache", blob.toJson())
            Logger2.logTagged("OfflineQuotaManager", "persistQuota: เขียน cache ของ user=$userId (chaptersUsed=${data.chaptersUsed})")
        } catch (e: Throwable) {
            Logger2.logDebug("OfflineQuotaManager", "persistQuota failed: ${e.message}")
        }
    }

    /** Clear quota state and local cache (e.g. on logout). */
    fun clearCachedQuota() {
        _quota.value = null
        // Setting the timestamp one full window in the past makes the next refresh bypass the
        // debounce at once, so a fresh login is never answered with the previous user's deduped
        // success.
        lastRefreshTimeMs = -REFRESH_DEBOUNCE_MS
        try {
            AppPreferences.removePref("offline_quota_status_cache")
        } catch (e: Throwable) {
            Logger2.logDebug("OfflineQuotaManager", "clearCachedQuota failed: ${e.message}")
        }
    }

    private fun getCurrentUserId(): String = userManager.user?.userId ?: ""

    /** Fresh count of non-expired offline chapters for [userId]. */
    suspend fun getUsedChapterCount(userId: String): Int = withContext(Dispatchers.IO) {
        val now = AppPreferences.getServerDatetimeProcessor().correctedNow().time
        localDb.offlineChapterDao.queryForEqBackground("enc_user_id", userId)
            .onFailure { Logger2.logDebug("OfflineQuotaManager", "getUsedChapterCount failed: ${it.message}") }
            .getOrNull().orEmpty()
            .count { it.expiresAt !in 1..now } // entries that already expired (1..now) are not counted
    }

    // ── Refresh (debounced + mutex-guarded) ───────────────────────────────────

    /** Timestamp of last successful refresh to debounce rapid duplicate calls. */
    private var lastRefreshTimeMs = -REFRESH_DEBOUNCE_MS

    /** Serializes refreshes so the debounce timestamp + `_quota` write are atomic. Held across the
     *  whole refresh, so overlapping callers queue on the lock and then hit the dedupe branch. */
    private val refreshMutex = Mutex()

    /**
     * Refresh quota from server. Safe to call from any coroutine context.
     *
     * Debounces rapid duplicate calls: if a successful refresh happened within
     * [REFRESH_DEBOUNCE_MS], that call is skipped and reports success.
     *
     * Concurrent callers are serialized by [refreshMutex].
     *
     * @param force bypass the debounce.
     * @return [RefreshResult] — Failed (offline/API error/dropped) does not mean "no quota".
     */
    suspend fun refreshFromServerResult(force: Boolean = false): RefreshResult = withContext(Dispatchers.IO) {
        // The lock is held across the whole network call, so a caller that waits for it sees the
        // new stamp and is deduped.
        refreshMutex.withLock {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime is monotonic, so a wall-clock change cannot open or close the
            // window. With the initial stamp at -3000 and now=0, the gap is 3000, which is not
            // below 3000, so the first call always runs.
            if (!force && now - lastRefreshTimeMs < REFRESH_DEBOUNCE_MS) {
                Logger2.logTagged("OfflineQuotaManager", "refreshFromServer deduped — just refreshed, reuse cache")
                // A deduped call reports Success without contacting the server; callers see
                // whatever the previous successful refresh stored.
                return@withLock RefreshResult.Success
            }
            val result = doRefreshFromServer()
            // Only Success stamps the time; Failed leaves the last stamp, so a retry after a
            // failure is never deduped.
            if (result is RefreshResult.Success) {
                // Stamp only on success so a failed refresh never starts a debounce window.
                lastRefreshTimeMs = SystemClock.elapsedRealtime()
            }
            result
        }
    }

    /**
     * Boolean convenience wrapper. Callers that must tell an offline Failed apart from
     * "no quota" use [refreshFromServerResult].
     */
    suspend fun refreshFromServer(force: Boolean = false): Boolean =
        refreshFromServerResult(force) is RefreshResult.Success

    // ── Local count updates ───────────────────────────────────────────────────

    /**
     * Update only the used-count fields in the cached quota state (call after DB insert/delete/swap).
     * Avoids a full server round-trip for the numbers that already live in the local DB.
     */
    fun updateUsedCounts(articlesUsed: Int?, chaptersUsed: Int?) {
        // The copy is made inside updateAndGet, so concurrent updates each apply against the
        // latest value. A null argument keeps that field's current value, and a null state stays
        // null and returns without persisting.
        val updated = _quota.updateAndGet { current ->
            current?.copy(
                articlesUsed = articlesUsed ?: current.articlesUsed,
                chaptersUsed = chaptersUsed ?: current.chaptersUsed,
            )
        } ?: return
        // The owner here is the user at the time of the call, not the one captured during a
        // refresh.
        persistQuota(updated, getCurrentUserId())
    }

    /** How many offline chapter rows the device holds for [encUserId]; 0 when the count fails. */
    suspend fun countLocalChapters(encUserId: String): Int = withContext(Dispatchers.IO) {
        runCatching {
            localDb.offlineChapterDao.queryBuilder().where().eq("enc_user_id", encUserId).countOf().toInt()
        }.getOrDefault(0)
    }

    companion object {
        /** Debounce window for repeated refresh calls. */
        private const val REFRESH_DEBOUNCE_MS = 3_000L

        @Volatile
        private var instance: OfflineQuotaManager? = null

        fun getInstance(): OfflineQuotaManager = instance ?: synchronized(this) {
            instance ?: OfflineQuotaManager().also { instance = it }
        }
    }
}
