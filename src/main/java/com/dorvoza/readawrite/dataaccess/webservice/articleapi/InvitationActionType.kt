/*
 * Enum that pairs each invitation action with its string value, "verify" or "add_queue".
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

enum class InvitationActionType(val actionType: String) {
    VERIFY("verify"),
    ADD_QUEUE("add_queue")
}
