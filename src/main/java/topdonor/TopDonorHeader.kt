/*
 * Holds the observable header state for a top-donor list: a title line and the first three donors.
 * The constructor binds its arguments once, and bind can be called again to replace every field,
 * so a view can keep observing the same instance across reloads.
 */
package topdonor

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.util.setBooleanValue
import app.ui.util.setObservableValue
import app.ui.util.setStringValue
import app.utils.DateFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import java.util.Date

class TopDonorHeader constructor(
    topDonorItems: List<TopDonorItem> = emptyList(),
    startDate: Date? = null,
    endDate: Date? = null
) {

    val dateRangeVisible = ObservableBoolean()
    val headerText = ObservableField<String?>()

    val firstDonor = ObservableField<TopDonorItem?>()
    val secondDonor = ObservableField<TopDonorItem?>()
    val thirdDonor = ObservableField<TopDonorItem?>()

    init {
        bind(topDonorItems, startDate, endDate)
    }

    fun bind(
        topDonorItems: List<TopDonorItem>,
        startDate: Date?,
        endDate: Date?
    ) {
        // Both dates must be present; one date alone counts as no range and falls through to a
        // fixed title.
        dateRangeVisible.setBooleanValue(startDate != null && endDate != null)
        val text = if (startDate != null && endDate != null) {
            UiHelper.getFormattedString(
                R.string.publisher_top_donor_word_period_format,
                DateFormatter.formatDate(startDate),
                DateFormatter.formatDate(endDate)
            )
        } else {
            // Without a range, the title depends only on whether any donor exists, e.g. an empty
            // list gives the alternative title.
            if (topDonorItems.isNotEmpty()) {
                UiHelper.getString(R.string.publisher_top_donor_word_center_title)
            } else {
                UiHelper.getString(R.string.publisher_top_donor_word_center_title_alternative)
            }
        }
        headerText.setObservableValue(text)
        // getOrNull leaves a slot null when there are fewer donors, so two donors fill firstDonor
        // and secondDonor and leave thirdDonor null.
        firstDonor.setObservableValue(topDonorItems.getOrNull(0))
        secondDonor.setObservableValue(topDonorItems.getOrNull(1))
        thirdDonor.setObservableValue(topDonorItems.getOrNull(2))
    }

}
