/*
 * Emits whether the corrected server time lies within an inclusive range: the flow emits once at
 * once, then sleeps until the range starts or until ten seconds after it ends, and re-emits after
 * each wake. If the range has already passed when collected, the flow emits false and completes.
 */
package app.utils

import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ServerTimeTicker {
    fun observeInRange(startTime: Long, endTime: Long): Flow<Boolean> {
        return flow {
            var now = AppPreferences.serverDatetimeProcessor.correctedNow().time
            var flag = now in startTime..endTime

            emit(flag)

            // Wake up when the range starts, or shortly after it ends
            while (flag || now < startTime){
                // With start 1000, end 5000 and now 500, the first wait is 500 ms, the second
                // 14000 ms. The loop stops once the time is past the end.
                val delayMillis = if (flag) endTime - now + 10000 else startTime - now
                delay(delayMillis)

                now = AppPreferences.serverDatetimeProcessor.correctedNow().time
                flag = now in startTime..endTime

                emit(flag)
            }
        }

    }
}
