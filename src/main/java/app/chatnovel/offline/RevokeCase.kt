/*
 * These are the reasons resolveRevokeCase returns; UNKNOWN covers status codes it does not map.
 */
package app.chatnovel.offline

enum class RevokeCase {
    UNPUBLISHED,
    RESTRICTED,
    DELETED,
    PENDING,
    FREEZE,
    COIN_LOCKED,
    UNKNOWN,
}
