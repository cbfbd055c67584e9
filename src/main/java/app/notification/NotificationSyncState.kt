package app.notification

import app.push.NotificationStatus
import app.utils.hasNoValue
import com.google.gson.JsonElement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State management for notification synchronization.
 */
class NotificationSyncState {
    /**
     * Atomic flags let concurrent coroutines check and claim the loading or syncing work.
     */
    val loading = AtomicBoolean(false)
    val syncing = AtomicBoolean(false)

    var token: JsonElement? = null
    var count: Int = 0
    var total: Int = 0
    var hasToken: Boolean = false
    var lastUpdateTime: Long = 0

    /**
     * Whether sync is paused.
     */
    var paused: Boolean = false

    /**
     * Update the last update time from a status.
     */
    fun updateFromStatus(status: NotificationStatus) {
        // A missing readAllDatetime becomes 0, meaning nothing is marked read-all.
        lastUpdateTime = status.readAllDatetime?.time ?: 0
    }

    /**
     * Whether a token was saved and is not empty.
     */
    fun hasValidToken(): Boolean {
        // Both checks are needed, because saveToken sets hasToken even when the token is null.
        return hasToken && !hasNoValue(token)
    }

    /**
     * Save the token and mark it as set.
     */
    fun saveToken(tokenValue: JsonElement?) {
        token = tokenValue
        hasToken = true
    }

    /**
     * Reset sync state.
     */
    fun reset() {
        // reset leaves paused and lastUpdateTime unchanged.
        token = null
        count = 0
        total = 0
        hasToken = false
        loading.set(false)
        syncing.set(false)
    }
}
