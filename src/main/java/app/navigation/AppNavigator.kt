/*
 * Opens app screens from one held activity. Settings screens open through
 * SettingsActivity.createIntent with a section type, purchase, pre-order and order screens open by
 * explicit intent, and contact us opens in a web view. setActivity must run first. Until then
 * activity is null, and each open call silently does nothing.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle.MyPurchaseActivity
import com.dorvoza.readawrite.ui.profile.orderhistory.OrderHistoryActivity
import com.dorvoza.readawrite.ui.profile.preorder.PreOrderActivity
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.webview.WebViewActivity

class AppNavigator : Navigator {
    /**
     * Assigned only through setActivity and read by every navigation method behind a null-safe
     * let.
     */
    private var activity: Activity? = null

    private fun openWebView(title: String, url: String) {
        activity?.let {
            WebViewActivity.openWithTitleAndFlag(it, url, title)
        }
    }

    override fun openPerformanceSettings() {
        activity?.let { it.startActivity(SettingsActivity.createIntent(it, SettingsActivity.SettingType.PERFORMANCE)) }
    }

    override fun openOfflineSettings() {
        activity?.let { it.startActivity(SettingsActivity.createIntent(it, SettingsActivity.SettingType.OFFLINE)) }
    }

    override fun openDisplaySettings() {
        activity?.let { it.startActivity(SettingsActivity.createIntent(it, SettingsActivity.SettingType.DISPLAY)) }
    }

    override fun openPreOrder() {
        activity?.let { it.startActivity(Intent(it, PreOrderActivity::class.java)) }
    }

    override fun openNotificationSettings() {
        activity?.let { it.startActivity(SettingsActivity.createIntent(it, SettingsActivity.SettingType.NOTIFICATION)) }
    }

    override fun openEditProfile() {
        activity?.let { it.startActivity(SettingsActivity.createIntent(it, SettingsActivity.SettingType.EDIT_PROFILE)) }
    }

    override fun openOrderHistory() {
        activity?.let { it.startActivity(Intent(it, OrderHistoryActivity::class.java)) }
    }

    override fun openMyPurchase() {
        activity?.let { it.startActivity(Intent(it, MyPurchaseActivity::class.java)) }
    }

    override fun openContactUs() {
        // The title is looked up before openWebView checks for an activity, so it is resolved even
        // when nothing opens.
        openWebView(UiHelper.getString(R.string.contact_us), "https://www.storyhub.example/?action=contact_us_webview")
    }

    /**
     * A later call replaces the previous activity, and no code here sets it back to null.
     */
    override fun setActivity(activity: Activity) {
        this.activity = activity
    }

    override fun openPrivacySettings() {
        activity?.let { it.startActivity(SettingsActivity.createIntent(it, SettingsActivity.SettingType.PRIVACY)) }
    }
}
