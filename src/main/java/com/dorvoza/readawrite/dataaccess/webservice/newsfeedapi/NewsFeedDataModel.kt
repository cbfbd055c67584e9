/*
 * Holds one news feed item: its begin and end dates and datetimes, which of popup, button, header,
 * image and message to show with their text, the image and button actions, and the app
 * requirements.
 */
package com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi

import java.util.Date

/**
 * Every field except id is nullable, so any value may be null, and is_vip is an Int rather than a
 * Boolean.
 */
data class NewsFeedDataModel(
    val id: Int,
    val date_begin: Date?,
    val date_end: Date?,
    val datetime_begin: Date?,
    val datetime_end: Date?,
    val type: String?,
    val image_action: NewsFeedAction?,
    val button_action: NewsFeedAction?,
    val show_popup: Boolean?,
    val show_button: Boolean?,
    val button_text: String?,
    val show_header: Boolean?,
    val header_text: String?,
    val show_image: Boolean?,
    val image_path: String?,
    val image_edition: String?,
    val show_message: Boolean?,
    val message_text: String?,
    val requirement_list: List<NewsFeedRequirement>?,
    val is_vip: Int?
)
