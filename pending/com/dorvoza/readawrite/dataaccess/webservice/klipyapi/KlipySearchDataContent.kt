package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

import s7.c_2

/**
 * Paging fields are nullable, so a caller must treat a missing hasNext as its own case.
 */
class KlipySearchDataContent(
    val data: List<KlipyGifItemData>?,
    @c_2("current_page") val currentPage: Int?,
    @c_2("per_page") val perPage: Int?,
    @c_2("has_next") val hasNext: Boolean?
)
