package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation

/** The conversation opened: its key, the other user, whether it is hidden, whether it is pinned. */
data class UserCreateConversationData(
    val conversation_guid: String,
    val audience_user_id: Int,
    val audience_display_name: String?,
    val is_hidden: Boolean,
    val is_pinned: Boolean,
)
