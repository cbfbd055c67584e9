/*
 * Stores per-article view pager state in a Preferences DataStore as JSON strings, one key per
 * article id. Each read or write first gets the DataStore from the provider on the IO dispatcher.
 * save serializes the state with Gson, clearByArticleKey removes one article's key, and clear
 * wipes all keys in a scope the caller supplies. userPreferencesFlow streams the parsed state for
 * one article and gives null when the key is absent or its JSON won't parse.
 */
package app.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerSavedData
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewPagerStateRepository(private val dataStoreProvider: () -> DataStore<Preferences>){
    private suspend fun openDataStore(): DataStore<Preferences> {
        // Runs the provider on Dispatchers.IO so any blocking work it does stays off the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            dataStoreProvider()
        }
    }

    /**
     * The key name embeds the article id; for example, article 42 maps to
     * view_pager_saved_data_42.
     */
    private object SavedDataKeys {
        /**
         * key = view_pager_saved_data_article_key
         * */
        fun preferenceKey(articleKey: Long) = stringPreferencesKey("view_pager_saved_data_$articleKey")
    }

    /**
     * Returns null both when no entry exists and when the stored JSON can't be parsed into the
     * data class, so callers can't tell these cases apart.
     */
    private fun parseSavedData(articleKey: Long, prefs: Preferences): ArticleDetailViewPagerSavedData? {
        val gson = Gson()

        val savedDataKey = SavedDataKeys.preferenceKey(articleKey)
        val data = prefs[savedDataKey]
        return if (data == null) {
            null
        }
        else {
            try {
                gson.fromJson(data, ArticleDetailViewPagerSavedData::class.java)
            } catch (_: Exception) {
                null
            }
        }
    }

    fun clear(scope: CoroutineScope) {
        scope.launch {
            try {
                val dataStore = openDataStore()
                dataStore.edit { pref ->
                    pref.clear()
                }
            } catch (ex: Throwable) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // logged as a failure.
                if (ex is CancellationException)
                    throw ex
                CrashLog.logError("ArticleDetailViewPagerRepository clear failed", ex)
            }
        }
    }

    suspend fun clearByArticleKey(articleKey: Long) {
        try {
            val dataStore = openDataStore()
            dataStore.edit { pref ->
                pref.remove(SavedDataKeys.preferenceKey(articleKey))
            }
        } catch (ex: IOException) {
            // Only IOException is caught here; any other exception reaches the caller.
            CrashLog.logError("ArticleDetailViewPagerRepository clearByArticleKey failed", ex)
        }
    }

    suspend fun save(articleKey: Long, savedData: ArticleDetailViewPagerSavedData) {
        try {
            val dataStore = openDataStore()
            dataStore.edit { pref ->
                val gson = Gson()
                pref[SavedDataKeys.preferenceKey(articleKey)] = gson.toJson(savedData)
            }
        }
        catch (ex: IOException) {
            CrashLog.logError("ArticleDetailViewPagerRepository save view pager state failed", ex)
        }
    }

    /**
     * Each collector opens the store and receives every later change, with upstream work on IO. A
     * read IOException becomes empty preferences, so the flow emits null and completes. Other
     * errors propagate.
     */
    fun userPreferencesFlow(articleKey: Long): Flow<ArticleDetailViewPagerSavedData?> = flow {
        val dataStore = openDataStore()
        emitAll(dataStore.data)
    }.catch { ex ->
            if (ex is IOException) {
                emit(emptyPreferences())
            } else {
                throw ex
            }
        }.map { prefs ->
            parseSavedData(articleKey, prefs)
        }.flowOn(Dispatchers.IO)

    companion object
}
