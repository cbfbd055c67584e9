package app.callback3

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out a new id for each push notification shown, so a later one never replaces an earlier
 * one.
 */
class NotificationIdGenerator {
    private val lastId = AtomicInteger(0)

    fun nextId(): Int = lastId.incrementAndGet()
}
