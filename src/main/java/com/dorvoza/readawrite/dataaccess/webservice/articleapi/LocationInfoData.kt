/*
 * Holds nullable map and pin lists, each made of ImageSizeData entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class LocationInfoData(
    val map: List<ImageSizeData>?,
    val pin: List<ImageSizeData>?
)
