package app.time

import com.dorvoza.readawrite.utils.AppPreferences

/**
 * The current time as the server counts it: the device clock corrected by the stored time
 * difference to the server.
 */
object ServerClock {
    suspend fun currentTimeMillis(): Long = AppPreferences.getServerDatetimeProcessor().correctedNow().time
}
