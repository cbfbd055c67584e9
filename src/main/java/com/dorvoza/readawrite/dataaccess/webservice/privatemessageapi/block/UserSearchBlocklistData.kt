package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block

/** A page of blocked users and the count of all of them. */
data class UserSearchBlocklistData(
    val count: Int,
    val sender_blocklist: List<BlockedAudience>?,
) {
    data class BlockedAudience(
        val blocked_audience_user_id: Int,
        val audience_display_name: String?,
    )
}
