/*
 * Reads and writes float and string values in a private SharedPreferences file named after the
 * current user, so each user's values stay apart. Every call looks the file up again, so values
 * follow whoever is signed in at that moment.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences
import app.callback3.ManagerLocator

/**
 * Work with User preference
 */
class UserPrefs {
    private fun getUserId(): String? {
        return ManagerLocator.getUserManager().currentUser?.userId
    }

    private fun getPrefsName(): String {
        // With no current user the id is null, giving the name USER_SHARED_PREF_null.
        return "USER_SHARED_PREF_" + getUserId()
    }

    fun getFloat(key: String, defaultValue: Float) = getPrefs().getFloat(key, defaultValue)

    fun getString(key: String, defaultValue: String? = null) = getPrefs().getString(key, defaultValue)

    fun getPrefs(): SharedPreferences {
        val context = AppContextHolder.get().context
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
    }

    fun putFloat(key: String, value: Float) {
        val editor = getPrefs().edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        val editor = getPrefs().edit()
        editor.putString(key, value)
        editor.apply()
    }
}
