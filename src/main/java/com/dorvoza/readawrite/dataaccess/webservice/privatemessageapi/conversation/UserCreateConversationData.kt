package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation

/** The conversation opened: its key, the other user, whether the user muted (blocked) them, whether they take no messages. */
data class UserCreateConversationData(
    val conversation_guid: String,
    val audience_user_id: Int,
    val audience_display_name: String?,
    val is_muted: Boolean,
    val is_blocked: Boolean,
)
