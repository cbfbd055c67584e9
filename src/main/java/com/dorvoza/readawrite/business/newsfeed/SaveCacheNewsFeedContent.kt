package com.dorvoza.readawrite.business.newsfeed

import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedDataModel
import com.dorvoza.readawrite.utils.Language
import app.utils.ArticleListHelper
import app.utils.CountFormatter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Writes the news feed cache on the IO dispatcher, one file per language.
 */
class SaveCacheNewsFeedContent {

    /**
     * Save cache of news feed content for the given language.
     * After doing checks at CheckNewsFeedFileValid() it will populate the new cache
     */
    fun saveCache(data: List<NewsFeedDataModel>, language: Language?): Job = GlobalScope.launch(Dispatchers.IO) {
        // Create directory if it is not a directory yet
        var dirFile: File? = File(GetCachedNewsFeedContent.getCacheDirectory())
        // An existing directory is cleared here so mkdir runs only when the path is not yet a
        // directory.
        if (dirFile?.isDirectory == true) dirFile = null
        dirFile?.mkdir()

        // Check if received data is valid or not
        val newContent = ArticleListHelper.toText(data)
        val validator = CheckNewsFeedFileValid()
        // Invalid content returns before writing, so the previous cache file stays in place.
        if (!validator.execute(newContent)) return@launch
        //Create a new file and populate it with newest contents
        CountFormatter.writeText(
            StringBuilder(ArticleListHelper.toText(data)),
            GetCachedNewsFeedContent.getCacheFilePath(language)
        )
    }
}
