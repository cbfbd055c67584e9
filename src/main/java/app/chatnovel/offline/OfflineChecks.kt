package app.chatnovel.offline

import app.callback3.ApiError
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord

/**
 * True when there is no error, or the error is an [ApiError.ApiFail] with code 8.
 */
internal fun ApiError?.isNullOrCodeEight(): Boolean = this == null || (this as? ApiError.ApiFail)?.code == 8

/**
 * True when the record has an expiry set that is at or before [nowMillis] and its
 * status is neither "not_on_device" nor "not_on_device_revoked".
 */
internal fun OfflineChapterDbRecord.isUsableAt(nowMillis: Long): Boolean {
    // An expiresAt of 0 or below counts as unset and is never usable.
    return expiresAt in 1..nowMillis && status != "not_on_device" && status != "not_on_device_revoked"
}
