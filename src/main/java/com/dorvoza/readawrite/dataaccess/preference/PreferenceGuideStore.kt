package com.dorvoza.readawrite.dataaccess.preference

import android.content.SharedPreferences
import app.api.StringSet

/**
 * Tracks which guide screens have been shown to the user using Android [SharedPreferences].
 */
class PreferenceGuideStore(private val preference: SharedPreferences) : StringSet {
    /**
     * Returns true when the guide [guideName] has been marked as seen.
     */
    override fun contains(guideName: String): Boolean = preference.contains(guideName)

    /**
     * Stores true for the guide [guideName] to mark it as displayed.
     */
    override fun add(guideName: String) {
        // Only the presence of the key is read by contains, so the stored value does not matter;
        // apply writes asynchronously.
        preference.edit().putBoolean(guideName, true).apply()
    }
}
