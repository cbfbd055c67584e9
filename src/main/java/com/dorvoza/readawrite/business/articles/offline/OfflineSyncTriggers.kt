/*
 * Runs two background collectors that decide when offline chapters are synchronised: one reacts to
 * each non-null, non-anonymous user from the user manager, the other reacts when connectivity
 * moves from disconnected to connected. Both suspend until an activity is active, then prepare the
 * sync manager and call syncAll only if chapters exist on the device. Each call to start launches
 * a fresh pair of collectors in the given scope.
 */
package com.dorvoza.readawrite.business.articles.offline

import android.content.Context
import com.dorvoza.readawrite.MyApplication
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import app.utils.Logger2 as Logger
import app.callback3.ManagerLocator
import app.networkstatus.NetworkConnectivityObserver
import app.networkstatus.NetworkState

/**
 * จุด trigger สำหรับ [OfflineSyncManager]
 *
 * - **(1) App launch + Login:** เมื่อ [UserManager.currentUserFlow] ส่ง user ที่ไม่ใช่ guest
 *   และมีไฟล์ค้างอยู่บนเครื่อง → sync ทันที
 * - **(2) Foreground from background:** ไม่มี trigger แยก
 * - **(3) Network restore:** ฟัง [NetworkConnectivityObserver.observe] กรอง transition
 *   `Disconnected → Connected` แล้ว sync
 *
 * ทั้งสองทางรอจนมี activity ที่ active ก่อน แล้วเรียก [OfflineSyncManager.prepareForCurrentUser]
 * ก่อน `syncAll()` เสมอ
 *
 * งานที่ได้จาก `launchIn` ไม่ถูกเก็บไว้ — ไม่มีการ dispose
 */
object OfflineSyncTriggers {

    /**
     * Any dependency can be injected; the default activity flow casts the application context to
     * MyApplication, which throws if the application is another class.
     */
    fun start(
        appContext: Context,
        scope: CoroutineScope,
        syncManager: OfflineSyncManager = OfflineSyncManager.getInstance(),
        userManager: UserManager = ManagerLocator.getUserManager(),
        isActivityActiveFlow: StateFlow<Boolean> =
            (appContext.applicationContext as MyApplication).isActivityActiveFlow
    ) {
        // (1) App launch + Login
        userManager.userFlow
            .filterNotNull()
            .filterNot { it.isAnonymousUser }
            .onEach {
                // Suspends until the StateFlow holds true; onEach runs sequentially, so a later
                // user emission waits behind this one.
                isActivityActiveFlow.first { it }
                Logger.logTagged(
                    TAG,
                    "trigger 1 (app launch/login) — prepareForCurrentUser()"
                )

                // Runs even when nothing is stored locally; only syncAll depends on the chapter
                // check.
                syncManager.prepareForCurrentUser(reason = "app launch/login")

                if (syncManager.hasOnDeviceChapters()) {
                    Logger.logTagged(
                        TAG,
                        "trigger 1 — มีไฟล์ในเครื่อง → syncAll()"
                    )
                    syncManager.syncAll()
                }
            }
            .launchIn(scope)

        // (3) Network restore
        NetworkConnectivityObserver(appContext)
            .observe()
            .distinctUntilChanged()
            .scan<NetworkState, Pair<NetworkState, NetworkState>>(NetworkState.Unknown to NetworkState.Unknown) { pair, current ->
                pair.second to current
            }
            .onEach { (previous, current) ->
                if (previous is NetworkState.Disconnected && current is NetworkState.Connected) {
                    // The scan seeded with (Unknown, Unknown) turns Connected, Disconnected,
                    // Connected into (Unknown, Connected), (Connected, Disconnected),
                    // (Disconnected, Connected); only the last pair reaches here, so the first
                    // connection after launch does not sync.
                    isActivityActiveFlow.first { it }
                    Logger.logTagged(TAG, "trigger 3 (network restore) — prepareForCurrentUser()")

                    syncManager.prepareForCurrentUser(reason = "network restore")

                    if (syncManager.hasOnDeviceChapters()) {
                        syncManager.syncAll()
                    }
                }
            }
            .launchIn(scope)

        // (2) Foreground from background — ไม่สมัคร trigger แยก
    }

    /**
     * Shared log tag for both triggers.
     */
    private const val TAG = "OfflineSyncTriggers"
}
