package com.dorvoza.readawrite.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import app.consent.ConsentViewModel2
import app.consent.dismissConsentDialog
import app.consent.dismissDetailDialog
import app.consent.showConsentDetailDialog
import app.utils.ButtonConfig
import app.utils.DialogResultListener
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.showDialogWithCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import kotlinx.coroutines.launch

/**
 * The base of most screens: back handling through the dispatcher, messages and the maintenance
 * dialog, and the consent sheets of [consentViewModel].
 */
open class RawActivity : BaseActivity() {

    val consentViewModel: ConsentViewModel2 by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            consentViewModel.consentRequests.collect { showConsentDetailDialog(consentViewModel, it) }
        }
        lifecycleScope.launch {
            consentViewModel.agreementClicks.collect { (name, url) ->
                WebViewActivity.openWithTitle(this@RawActivity, url, name)
            }
        }
        lifecycleScope.launch { consentViewModel.submitSuccess.collect { dismissConsentDialog() } }
        lifecycleScope.launch { consentViewModel.dismissRequests.collect { dismissDetailDialog() } }
    }

    /**
     * Adds a back callback that hands itself to [handler], so the handler can switch it off around
     * [disableBackCallbacks].
     */
    fun addBackHandler(handler: Consumer<OnBackPressedCallback>) {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handler.accept(this)
        })
    }

    /**
     * Runs the back press past the callbacks that are switched off: with none left on, the
     * activity finishes.
     */
    fun disableBackCallbacks() {
        onBackPressedDispatcher.onBackPressed()
    }

    fun showMessage(message: String) {
        ToastHelper.showShortToast(message)
    }

    fun showSystemMaintenanceDialog(message: String, listener: DialogResultListener) {
        showDialogWithCallback(
            dialogName = "systemMaintenanceDialog",
            isCanDismiss = false,
            viewModel = ButtonConfig(UiHelper.getString(R.string.error_common_title), message, UiHelper.getString(R.string.close)),
            callback = listener
        )?.show()
    }
}
