/*
 * Map and pin images for a location, each kept as a list of ImageSize.
 */
package com.dorvoza.readawrite.business.articles.model

data class LocationInfo(
	val map: List<ImageSize>,
	val pin: List<ImageSize>
)
