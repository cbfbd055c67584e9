/*
 * Sends a Firebase Analytics "click" event whose bundle carries the given button name, content
 * type and source, plus group_id fixed to "writer".
 */
package app.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

abstract class AnalyticsLogger {

    companion object {
        fun logButtonClick(buttonName: String, contentType: String, source: String) {
            val bundle = Bundle()
            bundle.putString("button_name", buttonName)
            bundle.putString("content_type", contentType)
            bundle.putString("group_id", "writer")
            bundle.putString("source", source)
            // The analytics instance comes from the context held by DeviceId's shared instance,
            // fetched again on each call.
            FirebaseAnalytics.getInstance(DeviceId.getInstance().context).logEvent("click", bundle)
        }
    }
}
