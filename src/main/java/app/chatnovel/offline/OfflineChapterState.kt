/*
 * These are the states resolveChapterState returns; EXPIRED, REVOKED and NOT_ON_DEVICE_REVOKED are
 * only derived and never read from the stored status.
 */
package app.chatnovel.offline

enum class OfflineChapterState {
    PENDING,
    READY,
    READY_WITH_MISSING_IMAGES,
    EXPIRED,
    REVOKED,
    NOT_ON_DEVICE,
    NOT_ON_DEVICE_REVOKED,
}
