/*
 * Collects two separate loads, app notification settings and email notification settings, in
 * mutable fields that callers fill in as each load completes.
 */
package com.dorvoza.readawrite.business.setting.model

import app.emailsetting.EmailNotificationSetting

data class SettingNotificationWrapper(
    var settingNotifications: List<SettingNotification>? = null,
    var emailNotificationSetting: EmailNotificationSetting? = null,
    var isNotificationSettingFinished: Boolean = false,
    var isEmailNotificationSettingFinished: Boolean = false,
    var isResponded: Boolean = false,
) {
    // Multiple requests means requests of App's notification settings and Email
    private fun isFinishMultipleRequest(): Boolean = isNotificationSettingFinished && isEmailNotificationSettingFinished

    private fun isHasAllData(): Boolean = settingNotifications != null && emailNotificationSetting != null

    /**
     * Success needs both finished flags set and both results non-null, so a load that finished
     * with a null result still counts as failure; isResponded plays no part here.
     */
    fun isSuccess(): Boolean = isFinishMultipleRequest() && isHasAllData()
}
