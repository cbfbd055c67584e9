/*
 * Holds one page of results with paging info; SerializedName maps the snake_case JSON keys onto
 * camelCase properties.
 */
package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

import com.google.gson.annotations.SerializedName

class KlipySearchDataContent(
    val data: List<KlipyGifItemData>?,
    @SerializedName("current_page") val currentPage: Int?,
    @SerializedName("per_page") val perPage: Int?,
    @SerializedName("has_next") val hasNext: Boolean?
)
