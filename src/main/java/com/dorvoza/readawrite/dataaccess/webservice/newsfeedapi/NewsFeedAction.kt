/*
 * Describes an action; every field is nullable, and action_value maps names to values of any type.
 */
package com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi

data class NewsFeedAction(
    val is_require_token: Boolean?,
    val action_type: String?,
    val action_value: Map<String, Any>?,
)
