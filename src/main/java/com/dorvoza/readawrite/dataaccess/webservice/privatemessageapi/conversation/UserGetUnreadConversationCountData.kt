/*
 * Data of the unread conversation count answer: one non-null Int.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation

data class UserGetUnreadConversationCountData(
    val unread_count: Int,
)
