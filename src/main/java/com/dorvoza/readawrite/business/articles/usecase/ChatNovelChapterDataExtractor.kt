/*
 * Turns a chapter's HTML into ChatNovelChapterData on the Default dispatcher. HtmlContentParser
 * pulls out the chapter text, and Gson reads that text with the type token.
 */
package com.dorvoza.readawrite.business.articles.usecase

import app.articles.usecase.HtmlContentParser
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelChapterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun extractChatNovelChapterData(html: String?): ChatNovelChapterData? = withContext(Dispatchers.Default) {
    if (html == null) return@withContext null

    // Any exception thrown while parsing yields null, just as a null html or no extracted content
    // does.
    runCatching {
        val contentSourceText = HtmlContentParser.extractChapterContent(html)

        contentSourceText?.let {
            GsonHelper.fromJson<ChatNovelChapterData>(it, ChatNovelChapterDataTypeToken().type)
        }
    }.getOrNull()
}
