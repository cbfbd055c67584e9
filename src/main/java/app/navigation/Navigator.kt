package app.navigation

import android.app.Activity

/**
 * Opens the screens that the profile screen's menu leads to, from the activity it is given.
 */
interface Navigator {
    fun setActivity(activity: Activity)
    fun openMyPurchase()
    fun openOrderHistory()
    fun openPreOrder()
    fun openEditProfile()
    fun openDisplaySettings()
    fun openPerformanceSettings()
    fun openNotificationSettings()
    fun openPrivacySettings()
    fun openOfflineSettings()
    fun openContactUs()
}
