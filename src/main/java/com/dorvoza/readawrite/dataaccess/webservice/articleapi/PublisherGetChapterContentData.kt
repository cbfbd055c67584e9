/*
 * Holds a chapter's content response and exposes it to decryption as an ArticleDecryptionSource,
 * building the download URL from the chapter path plus a time query.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import app.article.ArticleDecryptionSource
import app.article.getDefaultArticleOptKey
import app.utils.parseUriOrNull
import java.util.Date

class PublisherGetChapterContentData constructor(
    val article_chapter_path: String?,
    val opt_key: String?,
    val edit_date: Date?,
    val timestamp: Long?
) : ArticleDecryptionSource {
    /**
     * Uses the default key, or an empty string when that is null, rather than any field of this
     * response.
     */
    override val articleGuidForDecryption: String get() = getDefaultArticleOptKey().orEmpty()

    override val optKeyForDecryption get() = opt_key.orEmpty()
    override val downloadFileUrl: String
        get() {
            // With no edit date the current time is used, so the URL changes on each read; an edit
            // time of 1000 gives "path?t=1000".
            val time = edit_date?.time ?: System.currentTimeMillis()
            return "$article_chapter_path?t=$time"
        }
    /**
     * Empty when the URL cannot be parsed.
     */
    override val downloadFileName: String get() = downloadFileUrl.parseUriOrNull()?.lastPathSegment ?: ""
}
