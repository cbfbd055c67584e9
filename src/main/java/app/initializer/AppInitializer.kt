/*
 * Starts the app's background work at launch. Each piece runs in its own coroutine on the
 * application scope, so none blocks the caller or waits on the others. Preferences, the database
 * warm-up, remote config with fonts, and the first-run date all run in parallel. Only the manager
 * block keeps an order: it fetches managers first, then starts the lite-mode analytics check and
 * the offline and telemetry triggers. Web view warm-up waits until a flag on the application stays
 * set.
 */
package app.initializer

import app.api.CdnFailureTelemetry
import app.api.ServiceLocator
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.utils.LiteModeAnalytics
import app.utils.UiHelper
import app.utils.WebViewProviderWarmUp
import app.utils.writeDispatcher
import com.dorvoza.readawrite.MyApplication
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadQueueTriggers
import com.dorvoza.readawrite.business.articles.offline.OfflineSyncTriggers
import com.dorvoza.readawrite.business.articles.offline.OfflineAutoCleanupTriggers
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun startAnalyticLiteCheck(scope: CoroutineScope, settingManager: ISettingManager) =
    checkAnalyticLiteMode(scope = scope, settingManager = settingManager)

private fun checkAnalyticLiteMode(scope: CoroutineScope, settingManager: ISettingManager) {
    // Runs only after an app update. The stored lite-mode flag is set right after logging, so
    // later updates skip the event.
    if (AppPreferences.isAppUpdated()) {
        scope.launch(Dispatchers.Default) {
            when (AppPreferences.isAnalyticsLiteMode()) {
                false -> {
                    LiteModeAnalytics
                        .logLiteModeSelected(settingManager.isLiteModeEnabled())
                    AppPreferences.enableAnalyticsLiteMode()
                }
                true -> Unit // Do nothing. The one-time lite mode analytic has already been sent.
            }
        }
    }
}

fun MyApplication.initialize() {


    // load preference
    applicationScope.launch(Dispatchers.Default) {
        AppPreferences.preloadPreferences(this@initialize)
    }

    // warm up the local database on the write dispatcher
    applicationScope.launch {
        withContext(writeDispatcher) {
            ServiceLocator.getLocalDatabase().warmUp()
        }
    }

    applicationScope.launch {
        ManagerLocator.getUserManager()
        ManagerLocator.getAnalyticsTracker()
        // These manager calls run one after another inside this coroutine, so the lite check and
        // the triggers below start only after they return.
        val settingManager = ManagerLocator.getSettingManager()
        startAnalyticLiteCheck(
            this,
            settingManager
        )
        ManagerLocator.getArticleManager().onAppStart()
        // The triggers get applicationScope rather than this coroutine's own scope, so their work
        // is launched in the application scope directly.
        OfflineSyncTriggers.start(this@initialize, applicationScope)
        OfflineAutoCleanupTriggers.start(this@initialize, applicationScope)
        OfflineDownloadQueueTriggers.start(applicationScope)
        CdnFailureTelemetry.start(this@initialize, applicationScope)
    }

    // load remote setting config
    // load font config
    applicationScope.launch(Dispatchers.Default) {
        ResourceUtils.loadRemoteConfig()
        UiHelper.applySavedFont()
    }

    setFirstRunDate(this, applicationScope)

    warmUpWebViewProvider(this, applicationScope)
}

private fun setFirstRunDate(app: MyApplication, scope: CoroutineScope) {
    scope.launch(Dispatchers.Default) {
        AppPreferences.recordFirstRunDate(app)
    }
}

private fun warmUpWebViewProvider(app: MyApplication, scope: CoroutineScope) {
    scope.launch {
        // wait until the flag is set and still set three seconds later
        while (true) {
            // If the flag was cleared during the delay, the loop comes back here and waits for it
            // to turn true again, which restarts the three-second window.
            app.webViewWarmUpAllowed.first { it }
            delay(3000)
            if (app.webViewWarmUpAllowed.value) {
                WebViewProviderWarmUp.warmUp(app, scope)
                break
            }
        }
    }
}
