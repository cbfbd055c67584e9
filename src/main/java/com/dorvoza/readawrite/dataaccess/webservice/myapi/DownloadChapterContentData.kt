/*
 * Reply data for downloading one chapter's content. As an ArticleDecryptionSource, it names the
 * file to fetch and gives the key and guid that decrypt it. The file name comes from the chapter
 * order. The URL joins chapterPath, that name and "?app" with the chapter edition. The decryption
 * guid is the article's guid, not the chapter's. The last five fields default to null when omitted
 * from a Kotlin call.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import app.article.ArticleDecryptionSource

import com.google.gson.annotations.SerializedName

import java.util.Date

class DownloadChapterContentData(
    @SerializedName("opt_key") val optKey: String?,
    @SerializedName("chapter_path") val chapterPath: String?,
    @SerializedName("article_thumbnail_path") val articleThumbnailPath: String?,
    @SerializedName("article_name") val articleName: String?,
    @SerializedName("article_guid") val articleGuid: String?,
    @SerializedName("chapter_title") val chapterTitle: String?,
    @SerializedName("chapter_subtitle") val chapterSubtitle: String?,
    @SerializedName("chapter_order") val chapterOrder: Int?,
    @SerializedName("author_name") val authorName: String?,
    @SerializedName("user_id_publisher") val userIdPublisher: String?,
    @SerializedName("publisher_name") val publisherName: String?,
    @SerializedName("category_id") val categoryId: Int?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("view_count") val viewCount: Int?,
    @SerializedName("comment_count") val commentCount: Int?,
    @SerializedName("create_date") val createDate: Date?,
    @SerializedName("edit_date") val editDate: Date?,
    @SerializedName("server_datetime") val serverDatetime: Date?,
    @SerializedName("chapter_edition") val chapterEdition: Int?,
    @SerializedName("thumbnail_edition") val thumbnailEdition: Int?,
    @SerializedName("expired_datetime") val expiresAt: Date? = null,
    @SerializedName("allow_offline") val allowOffline: Int? = null,

    @SerializedName("word_count") val wordCount: Int? = null,
    @SerializedName("unpromoted_content_image") val unpromotedContentImage: Int? = null,
    @SerializedName("chapter_content_thumbnail_edition") val chapterContentThumbnailEdition: Int? = null
) : ArticleDecryptionSource {
    // The name is built by prefixing seven zeros and keeping the last seven characters. For
    // example, order 42 gives "000000042", which becomes "0000042.raw".
    override val downloadFileName: String
        get() {
            // Chapter order zero-padded to 7 digits
            val chapterOrderString = "0000000$chapterOrder"
            // Orders longer than seven digits lose their leading digits: 12345678 becomes
            // "2345678.raw". A null order leaves "000null.raw".
            return chapterOrderString.substring(chapterOrderString.length - 7) + ".raw"
        }

    // For example, path "files/c/", order 42 and edition 5 give "files/c/0000042.raw?app5".
    override val downloadFileUrl: String
        get() = "${chapterPath}${downloadFileName}?app$chapterEdition"

    // A null opt key is passed on as an empty string.
    override val optKeyForDecryption: String
        get() = optKey.orEmpty()

    /** The chapter's content is decrypted with its article's guid. */
    override val articleGuidForDecryption: String
        get() = articleGuid.orEmpty()
}
