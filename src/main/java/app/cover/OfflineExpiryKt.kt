package app.cover

import java.util.concurrent.TimeUnit

private val thresholdsMillis: List<Long> = listOf(
    0L,
    TimeUnit.HOURS.toMillis(6),
    TimeUnit.HOURS.toMillis(24),
    TimeUnit.HOURS.toMillis(48),
    TimeUnit.HOURS.toMillis(72)
)

/**
 * Walks the positive entries of [expiresAtList] in order, each followed by its
 * earlier lead times from [thresholdsMillis], and returns the first such time that
 * still lies after [nowMillis], or null if there is none.
 */
fun nextExpiryWindow(expiresAtList: List<Long>, nowMillis: Long): Long? {
    return expiresAtList.asSequence()
        .filter { it > 0L }
        .flatMap { time ->
            thresholdsMillis.asSequence()
                .map { time - it }
        }
        .filter { it > nowMillis }
        .firstOrNull()
}
