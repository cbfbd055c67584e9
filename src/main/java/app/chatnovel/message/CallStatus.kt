/*
 * Pairs each call outcome with the string stored as its data.
 */
package app.chatnovel.message

enum class CallStatus(val data: String) {
    NONE("none"),
    CALL("call"),
    NO_RESPONSE("noResponse"),
    REJECTED("rejected"),
}
