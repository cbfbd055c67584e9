package com.dorvoza.readawrite.business.articles.offline

import android.content.Context
import android.content.SharedPreferences
import app.utils.AppContextHolder

/**
 * The opt_keys that the web service hands out with each chapter or article downloaded for offline
 * reading; the reader needs the key of a chapter to open its stored content. Kept on the device,
 * one entry per chapter or article guid.
 */
class OfflineKeyStore(
    private val prefs: SharedPreferences =
        AppContextHolder.get().context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
) {

    /** False when the key could not be written. */
    fun saveChapterOptKey(chapterGuid: String, optKey: String): Boolean =
        prefs.edit().putString(CHAPTER_PREFIX + chapterGuid, optKey).commit()

    fun saveChapterOptKey2(chapterGuid: String, optKey: String): Boolean = saveChapterOptKey(chapterGuid, optKey)

    fun loadChapterOptKey2(chapterGuid: String): String? = prefs.getString(CHAPTER_PREFIX + chapterGuid, null)

    fun saveArticleOptKey2(articleGuid: String, optKey: String): Boolean =
        prefs.edit().putString(ARTICLE_PREFIX + articleGuid, optKey).commit()

    fun loadArticleOptKey2(articleGuid: String): String? = prefs.getString(ARTICLE_PREFIX + articleGuid, null)

    fun deleteChapterOptKey(chapterGuid: String) {
        prefs.edit().remove(CHAPTER_PREFIX + chapterGuid).apply()
    }

    fun deleteArticleOptKey(articleGuid: String) {
        prefs.edit().remove(ARTICLE_PREFIX + articleGuid).apply()
    }

    fun removeChapterKeys(chapterGuids: Collection<String>) {
        val editor = prefs.edit()
        chapterGuids.forEach { editor.remove(CHAPTER_PREFIX + it) }
        editor.apply()
    }

    fun clearAll() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "offline_opt_keys"
        private const val CHAPTER_PREFIX = "chapter:"
        private const val ARTICLE_PREFIX = "article:"

        @Volatile
        private var instance: OfflineKeyStore? = null

        @JvmStatic
        fun getInstance(): OfflineKeyStore =
            instance ?: synchronized(this) { instance ?: OfflineKeyStore().also { instance = it } }
    }
}
