/*
 * Holds a nullable location name, a description and map and pin image paths, with two default text
 * strings read from resources.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import com.dorvoza.readawrite.R
import app.utils.UiHelper

data class ShareLocationData(
    val locationName: String?,
    val locationDescription: String?,
    val map: String?,
    val pin: String?,
) {
    companion object {
        /**
         * These are evaluated once during class initialization, so they keep whatever string
         * values the resources gave at that moment.
         */
        val DEFAULT_PLACE_NAME = UiHelper.getString(R.string.location_you_were_here)
        val DEFAULT_PLACE_DESCRIPTION = UiHelper.getString(R.string.location_zing)
    }
}
