package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import app.article.ChapterDecryptionSource
import app.article.getDefaultDownloadFileName
import app.article.getDefaultOptKey

/**
 * Response of [PublisherGetArticleContentRequest]: where to download the article content
 * and the key used to decrypt it.
 */
class PublisherGetArticleContentData(
    val article_content_path: String,
    val opt_key: String,
    val timestamp: Long?
) : ChapterDecryptionSource {

    /**
     * Content path, file name and "?app" plus timestamp; a null timestamp becomes the text "null".
     */
    override val downloadFileUrl: String
        get() = "$article_content_path$downloadFileName?app$timestamp"

    override val optKeyForDecryption: String
        get() = opt_key

    /** The file has the shared default name of ChapterDecryptionSource. */
    override val downloadFileName: String
        get() = getDefaultDownloadFileName()

    /** The decryption GUID comes from the shared default key, not from any value in this response. */
    override val chapterGuidForDecryption: String
        get() = getDefaultOptKey()
}
