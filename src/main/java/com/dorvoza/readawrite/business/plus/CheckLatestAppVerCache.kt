/*
 * Stores update-check state in the app version SharedPreferences: a skipped version string, a
 * Gson-serialized UpdateInfo and a timestamp. Each public suspend method switches to
 * Dispatchers.IO. Writes use apply, so a read that follows a write sees the new in-memory value
 * even before it reaches disk.
 */
package com.dorvoza.readawrite.business.plus

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.android.lib.gsonx.JsonParseException
import com.dorvoza.android.lib.gsonx.toJson
import com.dorvoza.readawrite.business.plus.AutoUpdateAppVerChecker.UpdateInfo
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckLatestAppVerCache {

    companion object {}

    private suspend fun loadSkipVersion(): String? {
        return withContext(Dispatchers.IO) {
                "skip_version".let {
                    getUpdatePreferences().getString(it, null)
                }
        }
    }


    private fun getUpdatePreferences(): SharedPreferences {
        return AppPreferences.getAppVersionPrefs()
    }

    suspend fun isSkipUpdate(version: String?) = withContext(Dispatchers.IO) {
        // This is true only when a skip version is stored and equals version. If nothing is
        // stored, or version is null, the result is false.
        loadSkipVersion()?.let { skipVer ->
            return@withContext version == skipVer
        }
        false
    }

    suspend fun getCachedData() = withContext(Dispatchers.IO) {
        val jsonString = "cached_data".let { getUpdatePreferences().getString(it, null) }
        return@withContext jsonString?.let {
            try {
                GsonHelper.fromJson<UpdateInfo>(
                    it,
                    object : TypeToken<UpdateInfo>() {}.type
                )
            } catch (ex: JsonParseException) {
                // Unparseable JSON gives null, the same as a missing key, so callers cannot tell
                // the two cases apart.
                null
            }
        }
    }

    suspend fun getTimestamp() = withContext(Dispatchers.IO) {
        // -1 means no timestamp has been stored yet.
        return@withContext "timestamp".let { getUpdatePreferences().getLong(it, -1L) }
    }

    suspend fun setCachedData(data: UpdateInfo?) = withContext(Dispatchers.IO) {
        // Passing null data stores a null string, which removes the entry, so getCachedData then
        // returns null.
        getUpdatePreferences()
            .edit()
            .putString("cached_data", data?.let { GsonHelper.toJson(it) })
            .apply()
    }

    suspend fun setSkipVersion(version: String?) = withContext(Dispatchers.IO) {
        "skip_version".let {
            getUpdatePreferences().edit()
                .putString(it, version)
                .apply()
        }
    }

    suspend fun setTimestamp(timestamp: Long) = withContext(Dispatchers.IO) {
        getUpdatePreferences().edit()
            .putLong("timestamp", timestamp)
            .apply()
    }
}
