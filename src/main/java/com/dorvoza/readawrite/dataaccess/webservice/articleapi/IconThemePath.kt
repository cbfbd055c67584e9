/*
 * Holds one nullable ImageSizeData per theme: normal, sepia, night and dark.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class IconThemePath(
    val normal: ImageSizeData?,
    val sepia: ImageSizeData?,
    val night: ImageSizeData?,
    val dark: ImageSizeData?
)
