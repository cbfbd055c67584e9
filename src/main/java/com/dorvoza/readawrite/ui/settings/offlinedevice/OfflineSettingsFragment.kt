/*
 * Builds a padded vertical list of two tappable rows in code, one for each offline setting type.
 * Tapping a row opens SettingsActivity for that type through its createIntent factory.
 */
package com.dorvoza.readawrite.ui.settings.offlinedevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.settings.SettingsActivity

/** The offline entries of the settings: the device kept for offline reading and the downloads. */
class OfflineSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = UiHelper.dpToPx(16f).toInt()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(SettingsActivity.SettingType.OFFLINE_DEVICE, SettingsActivity.SettingType.OFFLINE_DOWNLOADS).forEach { type ->
                addView(TextView(context).apply {
                    text = type.title
                    setPadding(padding, padding, padding, padding)
                    // Each listener captures its own type from the loop, and the intent is built
                    // from the tapped view's context.
                    setOnClickListener { startActivity(SettingsActivity.createIntent(it.context, type)) }
                })
            }
        }
    }
}
