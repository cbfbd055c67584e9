/*
 * Keeps one JSON list of character image URLs per article GUID in a private SharedPreferences
 * file. Callers add URLs with addImageUrls or addImageUrl and remove them with appendUrls,
 * directly or through deleteFromUrlWithScope. getAllWithFilter reads every entry and drops URLs
 * still used by the "character_temp_list" preference. It writes changed entries back and returns
 * what remains. Parse failures turn into empty lists, and runCatching swallows write failures.
 */
package com.dorvoza.readawrite.dataaccess.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.utils.ArticleListHelper
import app.utils.DeviceId
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.removeImageUrlDimension
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreferenceCharacterImageUrlToDelete {
    private fun getPreferences(): SharedPreferences {
        // Resolved again on every call through the context held by DeviceId.
        return DeviceId.getInstance().context.getSharedPreferences(
            "character_image_url_to_delete",
            Context.MODE_PRIVATE
        )
    }

    private fun prefKey(articleGuid: String): String {
        // For example, GUID "abc" gives the key "character_image_urls_abc".
        return "character_image_urls_$articleGuid"
    }

    private fun loadImageUrls(articleGuid: String): List<String> {
        val jsonString = getPreferences().getString(prefKey(articleGuid), "")
        // A missing key reads as "", so an absent article and malformed JSON both yield an empty
        // list.
        if (jsonString.isNullOrBlank()) {
            return emptyList()
        }
        return runCatching {
            val type = object : TypeToken<List<String>>() {}.type
            GsonHelper.fromJson<List<String>>(jsonString, type).orEmpty()
        }.getOrDefault(emptyList())
    }

    private fun loadAllEntries(): List<Pair<String, List<String>>> {
        return runCatching {
            val type = object : TypeToken<List<String>>() {}.type
            // Every key in the file is parsed as a URL list, and a value that fails to parse maps
            // to an empty list for that key.
            getPreferences().all.map { (key, value) ->
                key to runCatching {
                    GsonHelper.fromJson<List<String>>(value.toString(), type).orEmpty()
                }.getOrDefault(emptyList())
            }
        }.getOrDefault(emptyList())
    }

    // An empty list removes the key instead of storing an empty array
    private suspend fun saveAll(key: String, urls: List<String>) {
        // Runs on the IO dispatcher, and apply() queues the disk write without waiting for it.
        withContext(Dispatchers.IO) {
            runCatching {
                val editor = getPreferences().edit()
                if (urls.isEmpty()) {
                    editor.remove(key)
                } else {
                    editor.putString(key, ArticleListHelper.toJson(urls))
                }
                editor.apply()
            }
        }
    }

    fun addImageUrls(articleGuid: String, imageUrls: List<String>) {
        // Duplicates are removed after concatenation, so stored [a, b] plus [b, c] is saved as [a,
        // b, c].
        val urls = loadImageUrls(articleGuid) + imageUrls

        runCatching {
            getPreferences().edit {
                putString(prefKey(articleGuid), ArticleListHelper.toJson(urls.distinct()))
            }
        }
    }

    fun addImageUrl(articleGuid: String, imageUrl: String) {
        val urls = loadImageUrls(articleGuid).toMutableList()
        // Only the new URL is checked, and duplicates already stored are left as they are.
        if (!urls.contains(imageUrl)) {
            urls.add(imageUrl)
        }
        runCatching {
            getPreferences().edit {
                putString(prefKey(articleGuid), ArticleListHelper.toJson(urls))
            }
        }
    }

    suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            runCatching {
                getPreferences().edit {
                    clear()
                }
            }
        }
    }

    suspend fun appendUrls(articleGuid: String, urls: List<String>) {
        // Subtracts the given URLs from the stored list: stored [a, b, c] minus [b] saves [a, c],
        // and an empty result deletes the key. The read happens on the caller's thread before
        // saveAll moves to IO.
        val allUrls = loadImageUrls(articleGuid) - urls.toSet()
        saveAll(prefKey(articleGuid), allUrls)
    }

    fun deleteFromUrlWithScope(articleGuid: String, urls: List<String>) {
        // Returns at once without waiting for the removal to finish.
        GlobalScope.launch {
            appendUrls(articleGuid, urls)
        }
    }

    suspend fun getAllWithFilter(): List<String> = withContext(Dispatchers.IO) {
        val allEntries = loadAllEntries()
        if (allEntries.isEmpty()) return@withContext emptyList()

        val characterTempListJson =
            AppPreferences.getPrefStringOrEmpty("character_temp_list")
        // If the character list fails to parse, keepUrls is empty and no URL is filtered out.
        val keepUrls = runCatching {
            val type = object : TypeToken<List<ChatNovelCharacterData>>() {}.type
            val characterList =
                GsonHelper.fromJson<List<ChatNovelCharacterData>>(characterTempListJson, type).orEmpty()
            // Stored URLs must equal these dimension-stripped paths exactly to be kept out, and
            // null paths are skipped.
            characterList.mapNotNull { datum -> datum.img_path_1x?.removeImageUrlDimension() }
        }.getOrDefault(emptyList())

        val originalMap = allEntries.toMap()
        // URLs still used by the temporary character list are not deleted
        val filteredMap = originalMap.mapValues { (_, urls) ->
            urls.filterNot { it in keepUrls }
        }
        // Only entries that became empty or changed are written back
        val changedMap = filteredMap.filterNot { (key, filteredUrls) ->
            filteredUrls.isNotEmpty() && filteredUrls == originalMap[key]
        }

        if (changedMap.isNotEmpty()) {
            runCatching {
                // All changes go into one editor and one apply.
                val editor = getPreferences().edit()
                changedMap.forEach { (key, urls) ->
                    if (urls.isEmpty()) {
                        editor.remove(key)
                    } else {
                        editor.putString(key, ArticleListHelper.toJson(urls))
                    }
                }
                editor.apply()
            }
        }

        // Includes entries that did not change, deduplicated across articles.
        filteredMap.values.flatten().distinct()
    }

    companion object
}
