package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.CallType
import com.dorvoza.readawrite.business.chatnovel.NoResponseCall
import com.dorvoza.readawrite.business.chatnovel.NormalCall
import com.dorvoza.readawrite.business.chatnovel.RejectedCall

/**
 * Each call type maps to its status; no call type maps to NONE.
 */
fun CallType.toData(): String {
    return when (this) {
        is NormalCall -> CallStatus.CALL.data
        is RejectedCall -> CallStatus.REJECTED.data
        is NoResponseCall -> CallStatus.NO_RESPONSE.data
    }
}

/**
 * Case-sensitive match; unknown strings yield NONE instead of an error.
 */
fun String.toCallStatus(): CallStatus {
    return CallStatus.values().firstOrNull { this == it.data } ?: CallStatus.NONE
}
