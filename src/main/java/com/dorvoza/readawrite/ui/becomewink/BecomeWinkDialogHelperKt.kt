/*
 * Shows the become-wink dialog at most once per membership start for a logged-in user, and only
 * once the activity is resumed. checkAndShowBecomeWinkDialog starts one job in the lifecycle
 * scope. That job checks the dialog tag, the login, a user refresh, the membership start time and
 * a stored preference before it shows the dialog. showBecomeWinkDialog suspends until a
 * fragment-lifecycle listener sees the tagged dialog detach, so onFinished runs only after the
 * dialog is gone or failed to show. The two top-level variables hold the running job and the one
 * registered listener, and every call shares them.
 */
package com.dorvoza.readawrite.ui.becomewink

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dorvoza.readawrite.business.users.refreshAndGetUser
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.utils.AppPreferences
import app.callback3.ManagerLocator
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.wink.popup.WinkPopupHelper
import app.utils.Logger2

/**
 * At most one detach listener is tracked. The listener clears it on detach, cancellation clears
 * it, and each new show unregisters any leftover one first.
 */
private var detachListener: FragmentManager.FragmentLifecycleCallbacks? = null

/**
 * Holds the current run so that overlapping calls can be detected.
 */
private var dialogJob: Job? = null

/** RESUMED になったときにダイアログを表示する */
internal fun NewMainActivity.checkAndShowBecomeWinkDialog(onFinished: (() -> Unit)?) {
    // A call made while a run is active is dropped, not queued, so its onFinished callback never
    // runs.
    if (dialogJob?.isActive == true) {
        logDebug("checkAndShowBecomeWinkDialog() job still active -> returned")
        return
    }
    dialogJob = lifecycleScope.launch {
        // The withResumed block is not a suspend block, so the inner launch is what lets the
        // suspending checks run once the lifecycle reaches RESUMED.
        lifecycle.withResumed {
            launch {
                logDebug("checkAndShowBecomeWinkDialog() begin")
                // 既に表示されている場合は何もしない
                val fragment = supportFragmentManager.findFragmentByTag("becomeWinkDialog")
                if (fragment?.isAdded == true) {
                    logDebug("checkAndShowBecomeWinkDialog() already added -> returned")
                    return@launch
                }
                // Returns when any check stops early or the dialog detaches; onFinished then runs
                // in both cases, but not when the tag check above returned.
                checkAndShowBecomeWinkDialogSuspend()
                onFinished?.invoke()
                logDebug("checkAndShowBecomeWinkDialog() end")
            }
        }
    }
}

/** ダイアログを表示する */
private suspend fun NewMainActivity.checkAndShowBecomeWinkDialogSuspend() {
    // Log-in している場合のみダイアログを表示
    val userId = getUserIdIfLoggedIn() ?: run {
        logDebug("checkAndShowBecomeWinkDialogSuspend() not logged in -> returned")
        return
    }
    // Wink である場合のみダイアログを表示
    val userManager = ManagerLocator.getUserManager()!!
    // A success value of false or null ends the check.
    val result = userManager.refreshAndGetUser(false)
    if (result.success != true) {
        logDebug("checkAndShowBecomeWinkDialogSuspend() not wink -> returned")
        return
    }
    // Wink 有効期間開始（startDatetime）を取得
    val user = userManager.getUser()
    // This start time is both what the dialog receives and what the stored preference is compared
    // against.
    val startDatetime = user?.fetchVipDateData()?.startDate?.time ?: run {
        logDebug("checkAndShowBecomeWinkDialogSuspend() startDatetime is null -> returned")
        return
    }
    // 既に表示済みの場合は何もしない
    if (isAlreadyShown(userId, startDatetime) != false) {
        logDebug("checkAndShowBecomeWinkDialogSuspend() already shown -> returned")
        return
    }
    showBecomeWinkDialog(userId, startDatetime)
    // Waits 100 ms after the dialog has detached before control returns to the caller.
    delay(100)
}

/**
 * ログイン済みの場合はユーザーIDを返す
 * ログインしていない場合は null を返す
 */
private suspend fun getUserIdIfLoggedIn(): String? {
    val userManager = ManagerLocator.getUserManager()
    if (!userManager.isLoggedIn()) {
        return null
    }
    return userManager.getUser()?.userId
}

/**
 * 既に表示済みかチェック
 * @param userId ユーザーID
 * @param startDatetime Wink 有効期間開始
 * @return true: 表示済み, false: 未表示, null: ログインしていない
 */
private suspend fun isAlreadyShown(userId: String?, startDatetime: Long): Boolean? {
    // Uses the given id when present, otherwise the current login, and returns null if neither
    // exists.
    val id = userId ?: getUserIdIfLoggedIn() ?: return null
    // The preference is read on the IO dispatcher; a missing value arrives as an empty string
    // before matchesRange compares it with the start time.
    return withContext(Dispatchers.IO) {
        val key = WinkPopupHelper.popupKey(id)
        val value = AppPreferences.getPrefStringOrEmpty(key)
        WinkPopupHelper.matchesRange(startDatetime, value)
    }
}

/**
 * ダイアログを表示
 * @param userId ユーザーID
 * @param startDatetime Wink 有効期間開始
 * @return true: ダイアログが detach された, false: 登録または表示に失敗
 */
private suspend fun NewMainActivity.showBecomeWinkDialog(userId: String, startDatetime: Long): Boolean =
    suspendCancellableCoroutine { cont ->
        logDebug("showBecomeWinkDialog() begin")
        // Unregisters a listener left from an earlier show so that only one stays registered; any
        // exception from this is ignored.
        detachListener?.let { listener ->
            runCatching {
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(listener)
            }
        }
        val registerResult = runCatching {
            val listener = BecomeWinkDetachListener {
                // Resume only while still waiting.
                if (cont.isActive) {
                    cont.resume(true)
                }
            }
            detachListener = listener
            supportFragmentManager.registerFragmentLifecycleCallbacks(listener, false)
            // Cancelling the wait unregisters this listener and clears the shared reference only
            // if it still points to this listener.
            cont.invokeOnCancellation {
                runCatching {
                    supportFragmentManager.unregisterFragmentLifecycleCallbacks(listener)
                }
                if (detachListener === listener) detachListener = null
            }
        }
        val showResult = runCatching {
            val initialData = BecomeWinkDialog.InitialData(userId, startDatetime)
            BecomeWinkDialog.newInstance(initialData)
                .show(supportFragmentManager, "becomeWinkDialog")
        }
        // 登録または表示に失敗した場合は false で再開する
        if (showResult.isFailure && cont.isActive) {
            cont.resume(false)
        }
        // The isActive check keeps the continuation from resuming twice when both steps fail.
        if (registerResult.isFailure && cont.isActive) {
            cont.resume(false)
        }
        logDebug("showBecomeWinkDialog() end")
    }

private fun Calendar.getCalendarDayNumber(): Int {
    return get(Calendar.MONTH) + 1
}

/** タグ付き Logger.d */
fun logDebug(text: String) {
    // All debug messages share one tag, so the whole flow can be followed in the log.
    Logger2.logTagged("testBecomeWinkDialog", text)
}

/**
 * Reacts only to the fragment tagged becomeWinkDialog. On that detach it unregisters itself,
 * clears the shared reference if it is still tracked, and runs the callback that resumes the
 * waiting coroutine.
 */
private class BecomeWinkDetachListener(
    private val onPopupDetached: () -> Unit,
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        super.onFragmentDetached(fm, f)
        // Every detached fragment is logged, but only the tagged dialog goes on to end the wait.
        logDebug("onFragmentDetach tag:${f.tag} class:${f.javaClass.simpleName}")
        if (f.tag == "becomeWinkDialog") {
            fm.unregisterFragmentLifecycleCallbacks(this)
            if (detachListener === this) detachListener = null
            onPopupDetached()
        }
    }
}
