/*
 * Turns an ImageSize into one URL string by delegating to UiHelper.
 */
@file:JvmName("ImageSizeKt")

package com.dorvoza.readawrite.business.articles.model

import app.utils.UiHelper

fun ImageSize.convertToStringUrlByDensity(): String {
	return UiHelper.getUrlFromImageSize(this)
}
