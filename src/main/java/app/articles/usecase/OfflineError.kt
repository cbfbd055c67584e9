/*
 * Offline-reading failure kinds that toOfflineError maps API codes 27–32 onto.
 */
package app.articles.usecase

enum class OfflineError {

    OFFLINE_QUOTA_EXCEEDED,

    AUTHOR_DISABLED_OFFLINE,

    DEVICE_MISMATCH,

    DEVICE_REGISTRATION_FAILED,

    DEVICE_NOT_FOUND,

    DEVICE_SWITCH_COOLDOWN_ACTIVE;
}
