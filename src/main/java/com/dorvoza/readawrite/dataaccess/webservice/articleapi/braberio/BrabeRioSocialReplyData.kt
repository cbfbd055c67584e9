package com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio

/**
 * All fields are nullable; a reply missing any key still builds.
 */
data class BrabeRioSocialReplyData(
        val comment_id: Int?,
        val comment_name: String?,
        val comment_message: String?,
        val image_url: String?,
        val unpromoted_image: Int?
)
