/*
 * Holds 1x and 2x image paths and an unpromoted flag; unlike the cartoon data, none is nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class PublisherUploadChatStoryToUserFileServerResponse(
        val image_path_1x : String,
        val image_path_2x : String,
        val unpromoted_image : Int
)
