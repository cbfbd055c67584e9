/*
 * Banner configuration payload with a show flag, transfer-article image URLs for mobile 1x, 2x and
 * 3x and desktop 1x, and a webview URL.
 */
package com.dorvoza.readawrite.dataaccess.webservice.writing.model

class GetWritingConfig @JvmOverloads constructor(
        @field:com.google.gson.annotations.SerializedName("show_transfer_article")
        val show_transfer_article: Boolean?,

        @field:com.google.gson.annotations.SerializedName("img_transfer_article_mobile_1x")
        val img_transfer_article_mobile_1x: String?,

        @field:com.google.gson.annotations.SerializedName("img_transfer_article_mobile_2x")
        val img_transfer_article_mobile_2x: String?,

        @field:com.google.gson.annotations.SerializedName("img_transfer_article_mobile_3x")
        val img_transfer_article_mobile_3x: String?,

        @field:com.google.gson.annotations.SerializedName("img_transfer_article_desktop_1x")
        val img_transfer_article_desktop_1x: String?,

        @field:com.google.gson.annotations.SerializedName("url_webview_transfer_article")
        val url_webview_transfer_article: String?,
)
