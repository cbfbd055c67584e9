package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation

/**
 * A page of conversations, the count of all of them, and whether the user takes private messages
 * (is_allow_pm 1).
 */
data class UserSearchConversationData(
    val count: Int,
    val is_allow_pm: Int,
    val conversation_list: List<ConversationData>?,
) {
    /** last_message_datetime is in seconds; is_blocked 1 when the other user takes no messages; badge_state picks its badge. */
    data class ConversationData(
        val conversation_guid: String,
        val audience_user_id: Int,
        val audience_display_name: String?,
        val last_message_text: String?,
        val last_message_datetime: Long,
        val unread_count: Int,
        val is_blocked: Int,
        val badge_state: Int,
    )
}
