package app.braberio.message

import com.dorvoza.readawrite.business.braberio.AlignCenter
import com.dorvoza.readawrite.business.braberio.AlignLeft
import com.dorvoza.readawrite.business.braberio.AlignRight
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Description images always report the middle align name.
 */
val BrabeRioDescriptionImage.middleName: String get() = "middle"

val BrabeRioDescriptionMessage.middleName: String get() = "middle"

/**
 * Null or unknown names, including "center", fall back to AlignLeft.
 */
fun alignFromName(name: String?): BrabeRioMessageAlign = when (name) {
    "left" -> AlignLeft
    "right" -> AlignRight
    "middle" -> AlignCenter
    else -> AlignLeft
}

/**
 * Inverse of alignFromName: AlignCenter maps to "middle", so every align survives a round trip.
 */
fun nameFromAlign(align: BrabeRioMessageAlign): String {
    return when (align) {
        AlignLeft -> "left"
        AlignRight -> "right"
        AlignCenter -> "middle"
    }
}
