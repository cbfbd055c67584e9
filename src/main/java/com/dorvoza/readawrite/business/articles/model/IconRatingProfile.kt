/*
 * Chooses the rating icon URL for the active app theme. Each getter reads
 * ResourceUtils.getThemeIndex() on every call and picks one of four per-theme profiles. It maps
 * that profile's image to an ImageSize, converts it to a density-specific path and prefixes the
 * CDN base.
 */
package com.dorvoza.readawrite.business.articles.model

import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.IconRatingProfileItemData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.mapToIconImageSize

data class IconRatingProfile(
	private val iconRatingProfileNormal: IconRatingProfileItemData,
	private val iconRatingProfileSepia: IconRatingProfileItemData,
	private val iconRatingProfileNight: IconRatingProfileItemData,
	private val iconRatingProfileDark: IconRatingProfileItemData
) {

	/**
	 * Index 1 selects the night profile and 2 the sepia one, which is not the constructor order.
	 * Any index outside 0..3 falls back to the normal profile.
	 */
	fun getIconDefault(): String {
		return when (ResourceUtils.getThemeIndex()) {
			0 -> iconRatingProfileNormal.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
			1 -> iconRatingProfileNight.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
			2 -> iconRatingProfileSepia.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
			3 -> iconRatingProfileDark.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
			else -> iconRatingProfileNormal.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
		}.let { "https://cdn.books.example/${it}" }
	}

	/**
	 * Uses the same theme mapping as getIconDefault, but reads each profile's is_click image
	 * instead of default.
	 */
	fun getIconIsClick(): String {
		return when (ResourceUtils.getThemeIndex()) {
			0 -> iconRatingProfileNormal.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
			1 -> iconRatingProfileNight.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
			2 -> iconRatingProfileSepia.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
			3 -> iconRatingProfileDark.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
			else -> iconRatingProfileNormal.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
		}.let { "https://cdn.books.example/${it}" }
	}
}
