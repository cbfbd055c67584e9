package utils

import app.utils.UiHelper
import app.utils.toFlooredDecimal
import com.dorvoza.readawrite.R
import java.math.BigDecimal

/** A coin amount as text, floored to two decimals: 12.5 reads "12.50". */
fun formatDecimal(value: Double): String = BigDecimal.valueOf(value).toPlainString().toFlooredDecimal()

/**
 * A reading time left, given in hours, as text: whole days as days ("2 days" for 48), else hours.
 * No time gives an empty text.
 */
fun Int?.formatDurationText(): String {
    val hours = this ?: return ""
    return if (hours >= 24 && hours % 24 == 0) {
        "${hours / 24} ${UiHelper.getString(R.string.label_days)}"
    } else {
        "$hours ${UiHelper.getString(R.string.label_hours)}"
    }
}
