/*
 * Reply data for downloading an article's content, read from snake_case keys. As a
 * ChapterDecryptionSource, it tells the downloader which file to fetch and which key and guid
 * decrypt it. The URL joins articlePath, the shared default file name and "?app" with the article
 * edition. For example, path "files/a/" and edition 3 give "files/a/" plus downloadFileName plus
 * "?app3". A changed edition changes the URL.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import app.article.ChapterDecryptionSource
import app.article.getDefaultDownloadFileName

import com.google.gson.annotations.SerializedName

import java.util.Date

class DownloadArticleContentData(
    @JvmField @SerializedName("opt_key") val optKey: String?,
    @JvmField @SerializedName("article_path") val articlePath: String?,
    @SerializedName("article_thumbnail_path") val articleThumbnailPath: String?,
    @SerializedName("article_name") val articleName: String?,
    @SerializedName("article_guid") val articleGuid: String?,
    @SerializedName("author_name") val authorName: String?,
    @SerializedName("author_guid") val authorGuid: String?,
    @SerializedName("user_id_publisher") val userIdPublisher: Int?,
    @SerializedName("publisher_name") val publisherName: String?,
    @SerializedName("category_id") val categoryId: Int?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("create_date") val createDate: Date?,
    @SerializedName("edit_date") val editDate: Date?,
    @JvmField @SerializedName("server_datetime") val serverDatetime: Date?,
    @JvmField @SerializedName("article_edition") val articleEdition: Int?,
    @SerializedName("thumbnail_edition") val thumbnailEdition: Int?,
    @SerializedName("allow_offline") val allowOffline: Int? = null
) : ChapterDecryptionSource {
    /** The article content file has the shared default name of ChapterDecryptionSource. */
    override val downloadFileName: String
        get() = getDefaultDownloadFileName()

    /**
     * A null articlePath or articleEdition is written as the text "null".
     */
    override val downloadFileUrl: String
        get() = "${articlePath}${downloadFileName}?app$articleEdition"

    /**
     * A null opt key is passed on as an empty string, so the overridden property stays non-null.
     */
    override val optKeyForDecryption: String
        get() = optKey.orEmpty()

    /** The article's content is decrypted with its guid. */
    override val chapterGuidForDecryption: String
        get() = articleGuid.orEmpty()
}
