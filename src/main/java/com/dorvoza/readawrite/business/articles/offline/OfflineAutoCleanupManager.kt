/*
 * Deletes downloaded chapters whose expiry has passed for the logged-in user. runCleanup checks
 * the auto-delete setting, resolves the encrypted user id, computes a cutoff from server-corrected
 * time, queries matching local chapter records, and passes them to the offline store for deletion.
 * Failures while building the query, querying, or deleting are logged and end the sweep without
 * throwing. OfflineAutoCleanupTriggers calls it when an activity is active, then hourly.
 */
package com.dorvoza.readawrite.business.articles.offline

import app.api.LocalDatabase
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.chatnovel.offline.OfflineUserScope
import app.utils.DateFormatter
import app.utils.Logger2
import app.utils.queryBackground
import com.dorvoza.readawrite.business.articles.usecase.ServerDatetimeProcessor
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.utils.AppPreferences

class OfflineAutoCleanupManager(
  private val localDb: LocalDatabase = ServiceLocator.getLocalDBManager(),
  private val userManager: UserManager = ManagerLocator.getUserManager(),
  private val store: OfflineStore = OfflineStore.getInstance(),
  private val serverDatetimeProcessor: ServerDatetimeProcessor = AppPreferences.getServerDatetimeProcessor(),
  private val settingManager: ISettingManager = ManagerLocator.getSettingManager(),
) {
  companion object {
    @Volatile
    private var INSTANCE: OfflineAutoCleanupManager? = null

    fun getInstance(): OfflineAutoCleanupManager =
      INSTANCE ?: synchronized(this) { INSTANCE ?: OfflineAutoCleanupManager().also { INSTANCE = it } }
  }

  /**
   * Sweep chapters whose `expires_at` is non-zero AND <= cutoff (current corrected time
   * minus [DateFormatter.EXPIRY_GRACE_MS]). Chapters with `expires_at = 0` are treated
   * as "never expires" and excluded, as are chapters already marked as not on device.
   *
   * No-op when:
   *  - auto-delete toggle is OFF, OR
   *  - no logged-in encrypted user, OR
   *  - no expired chapters exist.
   */
  suspend fun runCleanup() {
    if (!settingManager.isOfflineAutoDeleteEnabled) {
      Logger2.logTagged("OfflineAutoCleanupManager", "runCleanup skipped — auto-delete toggle OFF")
      return
    }

    val encUserId = currentEncUserId() ?: run {
      Logger2.logTagged("OfflineAutoCleanupManager", "runCleanup skipped — no logged-in user")
      return
    }

    // The cutoff is server-corrected now minus the grace period. A chapter is swept only once its
    // expiry is at least the grace period in the past.
    val cutoff = serverDatetimeProcessor.correctedNow().time - DateFormatter.EXPIRY_GRACE_MS

    val expired = queryExpiredChapters(encUserId, cutoff)
    if (expired.isEmpty()) {
      Logger2.logTagged("OfflineAutoCleanupManager", "runCleanup: no expired chapters")
      return
    }

    Logger2.logTagged("OfflineAutoCleanupManager", "runCleanup deleting ${expired.size} expired chapters (cutoff=$cutoff)")
    // The cutoff is passed again along with the records. The reported count can be lower than
    // expired.size. A thrown error is logged here and not rethrown.
    runCatching { store.deleteExpiredChapters(expired, cutoff) }
      .onSuccess { count ->
        Logger2.logTagged("OfflineAutoCleanupManager", "runCleanup done — deleted $count/${expired.size} chapters")
      }
      .onFailure { Logger2.logDebug("OfflineAutoCleanupManager", "runCleanup failed: ${it.message}") }
  }

  private suspend fun currentEncUserId(): String? {
    return OfflineUserScope.currentEncUserId(userManager).getOrNull()
  }

  private suspend fun queryExpiredChapters(
    encUserId: String,
    cutoff: Long,
  ): List<OfflineChapterDbRecord> {
    val qb = localDb.offlineChapterDao.queryBuilder()
    // A failure while building the where-clause returns an empty list. runCleanup then logs "no
    // expired chapters" instead of an error.
    runCatching {
      qb.where()
        .eq("enc_user_id", encUserId)
        .and()
        .le("expires_at", cutoff)
        .and()
        .gt("expires_at", 0)
        .and()
        .ne("status", "not_on_device")
        .and()
        .ne("status", "not_on_device_revoked")
    }.onFailure {
      Logger2.logDebug("OfflineAutoCleanupManager", "query builder failed: ${it.message}")
      return emptyList()
    }

    // A failed query also falls back to an empty list, so it looks the same as having nothing to
    // delete.
    return qb.queryBackground()
      .onFailure { Logger2.logDebug("OfflineAutoCleanupManager", "query expired failed: ${it.message}") }
      .getOrDefault(emptyList())
  }
}
