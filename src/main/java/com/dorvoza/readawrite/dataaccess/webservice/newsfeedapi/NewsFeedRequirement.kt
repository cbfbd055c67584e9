/*
 * Describes one app's platform and version bounds, used in a news feed item's requirement_list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi

data class NewsFeedRequirement(
    val app_id: String?,
    val app_platform: String?,
    val min_app_ver: String?,
    val max_app_ver: String?
)
