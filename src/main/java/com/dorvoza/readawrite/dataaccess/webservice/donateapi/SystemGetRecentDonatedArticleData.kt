/*
 * Holds one recent-donated-article response in column form: header names in columns, rows in
 * values, plus path prefixes and version; every field is nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.donateapi

data class SystemGetRecentDonatedArticleData(
    val version                       : String?,
    val match_column                  : List<String>?,
    val donate_item_url_prefix        : String?,
    val coin_thumbnail_path           : String?,
    val article_thumbnail_url_prefix  : String?,
    val columns                       : List<String>?,
    val templates                     : List<String>?,
    val values                        : List<List<Any?>>?
)
