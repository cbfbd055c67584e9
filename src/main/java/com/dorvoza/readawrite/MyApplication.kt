package com.dorvoza.readawrite

import android.app.Activity
import android.os.Bundle
import app.initializer.initialize
import app.utils.DeviceId
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The application class named in the manifest. It hands itself to [DeviceId] as the app context,
 * keeps track of the current and previous activity, and runs the start-up work of [initialize].
 */
class MyApplication : BaseApplication() {

    /** The scope that the start-up work runs in; it lives as long as the process. */
    val applicationScope: CoroutineScope get() = appScope

    /** Set while the main screen is in the foreground; the WebView warm-up waits for it. */
    val webViewWarmUpAllowed = MutableStateFlow(false)

    /** True while an activity of the app is resumed. */
    val isActivityActiveFlow: StateFlow<Boolean> get() = networkFlow

    private var currentActivity: WeakReference<Activity>? = null
    private var previousActivity: WeakReference<Activity>? = null

    fun appFlagFlow(): StateFlow<Boolean> = loadingFlow

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    fun getPreviousActivity(): Activity? = previousActivity?.get()

    override fun onCreate() {
        super.onCreate()
        DeviceId.getInstance().initialize(this)
        registerActivityLifecycleCallbacks(ActivityTracker())
        initialize()
    }

    private inner class ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = moveTo(activity)

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            moveTo(activity)
            setResumed(true)
        }

        override fun onActivityPaused(activity: Activity) = setResumed(false)

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            if (previousActivity?.get() === activity) previousActivity = null
            if (currentActivity?.get() === activity) {
                currentActivity = previousActivity
                previousActivity = null
            }
        }

        private fun moveTo(activity: Activity) {
            if (currentActivity?.get() === activity) return
            previousActivity = currentActivity
            currentActivity = WeakReference(activity)
        }
    }
}
