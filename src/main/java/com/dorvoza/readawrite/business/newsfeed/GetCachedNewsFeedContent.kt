/*
 * Loads the cached news feed for a language from the app's files directory, off the main thread.
 * The companion builds the cache path, adding a language suffix only for languages other than the
 * default. execute reads the file, runs CheckNewsFeedFileValid on its text, and only then parses
 * it into a typed list. Content the check rejects causes the file to be deleted.
 */
package com.dorvoza.readawrite.business.newsfeed

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedDataModel
import com.dorvoza.readawrite.utils.Language
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.CountFormatter
import app.utils.DeviceId

class GetCachedNewsFeedContent {

    companion object {

        /**
         * Read on each access, so DeviceId's context must be available when a path is built.
         */
        private val filesDirectory: File
            private get() = DeviceId.getInstance().context.filesDir

        /**
         * A null language and the default language share one unsuffixed file; a non-default tag
         * "fr" gives "_fr".
         */
        private fun getLanguageSuffix(language: Language?): String {
            return when {
                language == null -> ""
                language.tag == Language.getDefault().tag -> ""
                else -> "_" + language.tag
            }
        }

        private fun buildFileName(suffixWithUnderlineIfAny: String): String {
            return "news_feed$suffixWithUnderlineIfAny.cache"
        }

        fun getCacheDirectory(): String {
            return File(filesDirectory.path + File.separator + "cache/").path
        }

        fun getCacheFilePath(language: Language?): String {
            val fileName = buildFileName(this.getLanguageSuffix(language))
            // Built under the same cache directory that getCacheDirectory returns; for example,
            // suffix "_fr" gives cache/news_feed_fr.cache.
            return File(this.filesDirectory.path + File.separator + "cache/" + fileName).path
        }
    }

    /**
     * Failed covers a missing file or any thrown exception. Invalid covers content that fails the
     * check or the typed parse.
     */
    sealed class CacheResult {
        object Invalid : CacheResult()
        object Failed : CacheResult()
    }

    suspend fun execute(language: Language?): Result<CacheResult, List<NewsFeedDataModel>> {
        return withContext<Result<CacheResult, List<NewsFeedDataModel>>>(Dispatchers.IO) {
            try {
                val file = getCacheFilePath(language)
                val fileExist: File = File(file)
                // A missing file yields Failed, and nothing is read.
                if (!fileExist.exists()) {
                    return@withContext failure(CacheResult.Failed)
                }
                // The validity check runs before the typed parse, so content it rejects never
                // reaches GsonHelper here.
                val cachedContent = CountFormatter.readFileContent(file).toString()

                if (CheckNewsFeedFileValid().execute(cachedContent)) {
                    // GsonHelper gives null when the parse fails; that content counts as invalid.
                    val cachedContentData = GsonHelper.fromJson<List<NewsFeedDataModel>>(
                        cachedContent,
                        object : TypeToken<List<NewsFeedDataModel>>() {

                        }.type
                    ) ?: return@withContext failure(CacheResult.Invalid)
                    return@withContext success(cachedContentData)
                } else {
                    // runCatching swallows deletion errors, so Invalid is returned even if the
                    // file remains.
                    runCatching {
                        File(file).delete()
                    }
                    return@withContext failure(CacheResult.Invalid)
                }
            } catch (exception: Exception) {
                // Exceptions from reading, checking or parsing all end up here as Failed.
                return@withContext failure(CacheResult.Failed)
            }
        }
    }
}
