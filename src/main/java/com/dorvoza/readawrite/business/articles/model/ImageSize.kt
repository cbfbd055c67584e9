/*
 * Holds one image's address for three screen density buckets.
 */
package com.dorvoza.readawrite.business.articles.model

data class ImageSize(
	val mdpi: String,
	val xhdpi: String,
	val xxhdpi: String
)
