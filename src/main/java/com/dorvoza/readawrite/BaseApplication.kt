/*
 * An Application base that owns an app-wide coroutine scope and publishes two read-only state
 * flows. Subclasses drive them through protected setters: setLoading writes the loading flow
 * directly, while setResumed and setSyncing each store a flag and then recompute the network flow
 * from both. The companion gives static access to the running app by casting the context held by
 * DeviceId.
 */
package com.dorvoza.readawrite

import android.app.Application
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.utils.CrashLog
import app.utils.DeviceId

abstract class BaseApplication : Application() {

    private val exceptionHandler: CoroutineExceptionHandler = UncaughtExceptionLogger()

    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other coroutines, and
     * uncaught failures reach the logger instead of crashing.
     */
    val appScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + exceptionHandler
    )

    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    private val networkState = MutableStateFlow(false)
    val networkFlow = networkState.asStateFlow()

    private var isResumed = false
    private var isSyncing = false

    private fun updateNetworkState() {
        // True while either flag is set: resumed false and syncing true gives true, and it turns
        // false only when both are false.
        networkState.value = isResumed || isSyncing
    }

    class UncaughtExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            CrashLog.logError("applicationScope uncaught", exception)
        }
    }

    protected fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    protected fun setSyncing(isSyncing: Boolean) {
        this.isSyncing = isSyncing
        updateNetworkState()
    }

    protected fun setResumed(isResuming: Boolean) {
        isResumed = isResuming
        updateNetworkState()
    }

    companion object {
        /**
         * The cast throws if the stored context is not a MyApplication.
         */
        val instance: MyApplication
            get() = DeviceId.getInstance().context as MyApplication
    }
}
