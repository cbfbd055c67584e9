/*
 * Read helpers for a mock voice entry: whether it has message text, and the minutes and seconds
 * parsed from its time as m:ss.
 */
package app.ui.mockvoice

import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel

val MockVoiceModel.hasText: Boolean
    get() = message.isNotEmpty()

/**
 * "3:07" gives 3. An empty time, a split into other than two parts, or a part that isn't a number
 * gives 0.
 */
val MockVoiceModel.minutesPart: Int
    get() {
        if (time.isEmpty()) return 0
        val parts = time.split(':')
        return if (parts.size == 2) parts[0].toIntOrNull() ?: 0 else 0
    }

val MockVoiceModel.secondsPart: Int
    get() {
        if (time.isEmpty()) return 0
        val parts = time.split(':')
        return if (parts.size == 2) parts[1].toIntOrNull() ?: 0 else 0
    }
