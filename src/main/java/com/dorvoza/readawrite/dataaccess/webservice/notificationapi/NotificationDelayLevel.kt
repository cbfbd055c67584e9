package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import android.graphics.Color
import androidx.annotation.StringRes
import app.utils.UiHelper
import com.dorvoza.readawrite.R

/**
 * How long the web service holds back the followers' notification of a newly published chapter
 * (the delay_time_level of userGetNotiDelayLevel).
 */
enum class NotificationDelayLevel(
    val value: String,
    @StringRes private val titleResId: Int,
    @StringRes private val messageResId: Int,
    val titleColor: Int,
) {
    LOW("low", R.string.notification_delay_level_low, R.string.notification_delay_level_low_message, Color.rgb(0x2E, 0x7D, 0x32)),
    MEDIUM("medium", R.string.notification_delay_level_medium, R.string.notification_delay_level_medium_message, Color.rgb(0xEF, 0x6C, 0x00)),
    HIGH("high", R.string.notification_delay_level_high, R.string.notification_delay_level_high_message, Color.rgb(0xC6, 0x28, 0x28));

    val delayLevelTitle: String
        get() = UiHelper.getString(titleResId)

    val delayLevelMessage: String
        get() = UiHelper.getString(messageResId)

    companion object {
        /** The level the service names; an unknown or missing name is the lowest level. */
        @JvmStatic
        fun fromValue(value: String?): NotificationDelayLevel =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: LOW
    }
}
