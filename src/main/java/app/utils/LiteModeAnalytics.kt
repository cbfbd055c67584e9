/*
 * Logs a Firebase Analytics select_content event for lite mode, carrying the chosen on or off
 * state as a boolean.
 */
package app.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object LiteModeAnalytics {

    fun logLiteModeSelected(isSelected: Boolean) {
        val bundle = Bundle().apply {
            putString("item_name", "lite_mode")
            putBoolean("value", isSelected)
        }
        FirebaseAnalytics.getInstance(DeviceId.getInstance().context).logEvent("select_content", bundle)
    }
}
