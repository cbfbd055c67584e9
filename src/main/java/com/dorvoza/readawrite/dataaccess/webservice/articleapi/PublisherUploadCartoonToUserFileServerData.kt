/*
 * Holds an image tag, 1x and 2x paths and an unpromoted flag; every field may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class PublisherUploadCartoonToUserFileServerData (
    val image_tag : String?,
    val image_path_1x : String?,
    val image_path_2x : String?,
    val unpromoted_image : Int?
)
