/*
 * Converts web-service location data into the LocationInfo model.
 */
@file:JvmName("LocationInfoKt")

package com.dorvoza.readawrite.business.articles.model

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LocationInfoData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.mapToIconImageSize

/**
 * A null map or pin list becomes an empty list, and each entry is resolved against the CDN base
 * URL.
 */
fun LocationInfoData.mapToLocationInfo(): LocationInfo {
	return LocationInfo(
		map = map?.map { it.mapToIconImageSize("https://cdn.books.example/") }
			?: emptyList(),
		pin = pin?.map { it.mapToIconImageSize("https://cdn.books.example/") }
			?: emptyList(),
	)
}
