/*
 * Converts between ShareLocationData, which stores image paths relative to the CDN host, and
 * LocationModel, which holds full URLs. toLocationModel adds the host and inserts a density tag
 * before the file extension. toShareLocationData strips the host and that tag again. The two
 * directions round-trip only when the tag is one digit followed by x.
 */
@file:JvmName("ShareLocationDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import app.sharelocation.LocationModel
import app.utils.UiHelper

// Inserts the density suffix (e.g. "@2x") before the last dot of the url
fun String.addDimensionToLocationImageUrl(dimension: String? = null): String {
    val dimensionParam = dimension ?: UiHelper.getDensityBucket()
    return if (dimensionParam != "1x") this.replace(Regex("(\\.)(?!.*\\1)"), "@${dimensionParam}.") else this.replace(Regex("(\\.)(?!.*\\1)"), ".")
}

fun String.removeImageUrlDimension(): String {
    val removed = this.replace(Regex("(([@_]([0-9])x)\\.)(?!.*\\1)"), ".")
    return if (removed.isBlank()) this else removed
}

fun ShareLocationData.toLocationModel(): LocationModel {
    return LocationModel(
        mapImageUrl = map?.let { "https://cdn.novelsite.example/${it.addDimensionToLocationImageUrl()}" }.orEmpty(),
        pinImageUrl = pin?.let { "https://cdn.novelsite.example/${it.addDimensionToLocationImageUrl()}" }.orEmpty(),
        locationName = locationName.orEmpty(),
        locationDescription = locationDescription.orEmpty(),
    )
}

fun LocationModel.toShareLocationData(): ShareLocationData {
    return ShareLocationData(
        locationName = locationName,
        locationDescription = locationDescription,
        map = this.mapImageUrl.removePrefix("https://cdn.novelsite.example/").removeImageUrlDimension(),
        pin = this.pinImageUrl.removePrefix("https://cdn.novelsite.example/").removeImageUrlDimension(),
    )
}
