/*
 * Describes the two forms of chapter content the reader can show, prose text with optional talk
 * text or chat content, each carrying its offline cache key and whether it was served from an
 * offline file.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.chatnovel.message.ChatNovelContent
import com.dorvoza.readawrite.business.articles.IArticleManager
import imageloader.OfflineCacheKey
import stats.ContentMetadata
import utils.removeIframes

sealed class ReaderContent {
    data class Novel(
        val content: String,
        val talkContent: String?,
        val offlineCacheKey: OfflineCacheKey?,
        val isServedFromOfflineFile: Boolean
    ) : ReaderContent() {
        val metadata: ContentMetadata
            get() = ContentMetadata(offlineCacheKey, isServedFromOfflineFile)

        /**
         * Strips iframes only when asked, then runs the text through
         * IArticleManager.fixContentColors.
         */
        fun getContentText(removeIframes: Boolean): String {
            return IArticleManager.fixContentColors((if (removeIframes) content.removeIframes() else content)!!)
        }
    }

    data class Chat(
        val content: ChatNovelContent,
        val offlineCacheKey: OfflineCacheKey?,
        val isServedFromOfflineFile: Boolean
    ) : ReaderContent() {
        val metadata: ContentMetadata
            get() = ContentMetadata(offlineCacheKey, isServedFromOfflineFile)
    }
}
