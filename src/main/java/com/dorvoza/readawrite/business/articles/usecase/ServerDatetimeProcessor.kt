/*
 * Keeps the offset between the device clock and a server clock, and uses it to give a corrected
 * current time. Updates work out a new offset, build a record with the local time and a
 * server-time high-water mark, turn it into JSON, encrypt it with a key from the device ID,
 * Base64-encode it and save it under "td1". Reads load and decrypt that record lazily once, then
 * cache it. Loads and updates share one mutex, so they never interleave. A record that is missing
 * or can't be read counts as null, and the raw clock is then used.
 */
package com.dorvoza.readawrite.business.articles.usecase

import android.util.Base64
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.android.lib.gsonx.JsonParseException
import com.dorvoza.readawrite.utils.AppPreferences
import dateutil.DateUtils
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.utils.AesCrypto
import app.utils.ArticleListHelper
import app.utils.CalendarUtils
import app.utils.DateFormatter
import app.utils.DeviceId
import app.utils.Logger2

class ServerDatetimeProcessor {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mutex = Mutex()
    /**
     * Holds the record decoded at load time, or the one last saved by an update.
     */
    private var cachedTimeDiff: DefaultItemViewModel? = null
    /**
     * Set even when the load finds nothing, so a missing or unreadable record is not read again
     * until an update succeeds.
     */
    private var loaded = false
    private fun logDebug(log: String) {
        Logger2.debug(TAG, log)
    }

    /**
     * Adds the stored offset in milliseconds to nowMillis through a Calendar; with no record,
     * nowMillis is returned unchanged.
     */
    private fun applyTimeDiff(nowMillis: Long, timeDiff: DefaultItemViewModel?): Date {
        val cal = CalendarUtils.createCalendar().apply { timeInMillis = nowMillis }
        return if (timeDiff != null) {
            cal.timeInMillis += timeDiff.timeDiff
            val now = cal.time
            logDebug("nowWithTimeDiff() -> ${DateFormatter.format(now)}")
            now
        } else {
            logDebug("nowWithTimeDiff() oldTimeDiffData is null -> return current time")
            cal.time
        }
    }

    /**
     * Caller must already hold the mutex. Mutex.withLock is not reentrant, so the update path
     * calls this directly instead of getOldSavedTimeDiffData.
     */
    private suspend fun loadWithinLock(): DefaultItemViewModel? {
        return withContext(Dispatchers.Default) {
            if (loaded) return@withContext cachedTimeDiff
            val enc = getEncOldTimeDiffJsonString()
            val dec = enc?.let {
                // Any decode or decryption failure becomes null, and an empty record is cached.
                runCatching {
                    decryptPayload(it)
                }.getOrNull()
            }
            logDebug("decrypt:$dec")
            val tree = dec?.let {
                try {
                    GsonHelper.fromJson<DefaultItemViewModel>(
                        it,
                        object : TypeToken<DefaultItemViewModel>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
            }
            cachedTimeDiff = tree
            loaded = true
            cachedTimeDiff
        }
    }

    private suspend fun getOldSavedTimeDiffData(): DefaultItemViewModel? = mutex.withLock {
        loadWithinLock()
    }

    private fun getEncDeviceUuid(): String {
        return DeviceId.getInstance().encDeviceUUID
    }

    /**
     * The same device-derived key and Base64.DEFAULT flags are used in encryptPayload, so saved
     * data only round-trips on the same device ID.
     */
    private fun decryptPayload(src: String): String {
        return AesCrypto.decrypt(Base64.decode(src, Base64.DEFAULT), getEncDeviceUuid())
    }

    private fun encryptPayload(src: String): String {
        val encPayload = AesCrypto.encrypt(src, getEncDeviceUuid())
        return Base64.encodeToString(encPayload, Base64.DEFAULT)
    }

    private suspend fun getEncOldTimeDiffJsonString(): String? {
        return withContext(Dispatchers.IO) {
            val key = "td1"
            val data = AppPreferences.getPrefStringOrEmpty(key)!!
            if (data.isBlank()) {
                null
            } else {
                data
            }
        }
    }

    private suspend fun saveEncTimeDiffJsonString(newEncTimeDiff: String) {
        withContext(Dispatchers.IO) {
            AppPreferences.putString("td1", newEncTimeDiff)
        }
    }

    /**
     * Never returns a time earlier than the saved server watermark. For example, if now plus the
     * offset is 1000 and serverDatetime is 5000, the result is 5000.
     */
    suspend fun correctedNow(nowMillis: Long = DateUtils.now().time): Date {
        val oldDiff = getOldSavedTimeDiffData()
        val diffNow = applyTimeDiff(nowMillis, oldDiff).time
        return Date(max(diffNow, oldDiff?.serverDatetime ?: 0L))
    }

    suspend fun nowWithTimeDiff(nowMillis: Long = DateUtils.now().time): Date {
        val oldTimeDiffData = getOldSavedTimeDiffData()

        return applyTimeDiff(nowMillis, oldTimeDiffData)
    }

    /**
     * Fire-and-forget on the processor's own scope. SupervisorJob keeps one failed update from
     * cancelling later ones.
     */
    fun updateTimeStampAndDifference(serverTimestamp: Long?) {
        scope.launch {
            updateTimeStampAndDifferenceSuspend(serverTimestamp)
        }
    }

    suspend fun updateTimeStampAndDifferenceSuspend(serverTimestamp: Long?) {
        mutex.withLock {
            withContext(Dispatchers.Default) {
                val lastTimeDiffData = loadWithinLock()

                val localTimestampMillis = System.currentTimeMillis()
                // With a server time of 10_500 and a local time of 8_000, the offset is 2_500,
                // which truncates to 2_000. Without a server time, if the local clock has gone
                // back, the step back is added to the old offset. For example, a saved local time
                // of 10_000 with offset 0 and a current time of 8_000 gives 2_000. Integer
                // division truncates toward zero, so -2_500 becomes -2_000.
                val timeDiffMillis = when {
                    serverTimestamp != null -> serverTimestamp - localTimestampMillis
                    lastTimeDiffData != null -> {
                        if (localTimestampMillis < lastTimeDiffData.localTimestamp) {
                            lastTimeDiffData.timeDiff + (lastTimeDiffData.localTimestamp - localTimestampMillis)
                        } else {
                            lastTimeDiffData.timeDiff
                        }
                    }
                    else -> 0L
                }.let {
                    // truncate to whole seconds
                    it / 1000 * 1000
                }
                // The watermark only moves forward: it is the larger of the old value and the new
                // server time.
                val lastValidTime = lastTimeDiffData?.serverDatetime ?: 0L
                val validTimestamp2 =
                    serverTimestamp?.let { max(lastValidTime, it) } ?: lastValidTime

                val newTimeDiffData =
                    DefaultItemViewModel(
                            localTimestampMillis,
                            timeDiffMillis,
                            serverDatetime = validTimestamp2
                    )
                val datetimeDifferenceJson = ArticleListHelper.toJson(newTimeDiffData)
                logDebug(
                        "updateTimeStampAndDifference(serverTimestamp:$serverTimestamp) localTimestamp:$localTimestampMillis diff:$timeDiffMillis watermark:$validTimestamp2 lastData:$lastTimeDiffData"
                )
                // The cache changes only after encryption succeeds; if it fails, nothing is saved
                // and the old record stays in use.
                runCatching {
                    encryptPayload(datetimeDifferenceJson)
                }.getOrNull()?.let {
                    saveEncTimeDiffJsonString(it)
                    cachedTimeDiff = newTimeDiffData
                    loaded = true
                }
            }
        }
    }

    companion object {
        private const val TAG = "ServerDatetimeProcessor"
    }

}
