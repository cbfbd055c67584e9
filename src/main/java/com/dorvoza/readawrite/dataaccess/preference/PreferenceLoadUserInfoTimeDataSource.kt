package com.dorvoza.readawrite.dataaccess.preference

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.DeviceId

/**
 * Stores the time of the last user-info load in the "userInfo" preferences.
 */
class PreferenceLoadUserInfoTimeDataSource : CleanupTimeStorage {

    /**
     * The preferences come from the context held by the DeviceId singleton, so that instance must
     * be ready before this class is created.
     */
    private val preferences: SharedPreferences =
        DeviceId.getInstance().context.getSharedPreferences("userInfo", Context.MODE_PRIVATE)

    /**
     * Returns the last fetch time persisted under the `getUserInfoTime` key, or 0 when absent.
     */
    override suspend fun getLastCleanupTime(): Long = withContext(Dispatchers.IO) {
        preferences.getLong("getUserInfoTime", 0)
    }

    /**
     * Overwrite the stored fetch time.
     */
    override fun setLastCleanupTime(timestamp: Long) {
        // Writes the same key as setLastCallUserInfoSuspend, so either setter overwrites the
        // other's value.
        preferences.edit().apply {
            putLong("getUserInfoTime", timestamp)
            apply()
        }
    }

    suspend fun setLastCallUserInfoSuspend(timestamp: Long) {
        withContext(Dispatchers.IO) {
            preferences.edit().apply {
                putLong("getUserInfoTime", timestamp)
                apply()
            }
        }
    }

    /**
     * Forgets the stored fetch time when it is older than the time given.
     */
    override suspend fun deleteOlderThan(timestamp: Long) {
        if (getLastCleanupTime() < timestamp) clear()
    }

    /**
     * Removes every entry in the "userInfo" file, not only the fetch time.
     */
    override fun clear() {
        preferences.edit().apply {
            clear()
            apply()
        }
    }

    companion object
}
