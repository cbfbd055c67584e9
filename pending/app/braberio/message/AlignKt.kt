package app.braberio.message

import com.dorvoza.readawrite.business.braberio.AlignCenter
import com.dorvoza.readawrite.business.braberio.AlignLeft
import com.dorvoza.readawrite.business.braberio.AlignRight
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Description images always report the middle align name.
 */
fun BrabeRioDescriptionImage.middleName(): String = "middle"

fun BrabeRioDescriptionMessage.middleName(): String = "middle"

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
fun BrabeRioMessageAlign.nameFromAlign(): String {
    return when (this) {
        AlignLeft -> "left"
        AlignRight -> "right"
        AlignCenter -> "middle"
    }
}
