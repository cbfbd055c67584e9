/*
 * Drives one top-donor block: the header with the first three donors, a list with the donors after
 * them, a footer with the record's update time, and two visibility flags. update rewrites all of
 * this from a new donor list and is also run by the constructor. The donor and date properties can
 * only change through update. sendRefresh emits this instance on eventFlow for a collector to
 * react to.
 */
package topdonor

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.utils.DateFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.Date

class TopDonorSection constructor(
    topDonorItems: List<TopDonorItem> = emptyList(),
    startDate: Date? = null,
    endDate: Date? = null,
    expiryDate: Date? = null,
    limit: Int? = null
) {

    companion object {
        private val LAYOUT_RES_ID = R.layout.part_top_donor
    }

    var donors: List<TopDonorItem> = topDonorItems
        private set
    var startDate: Date? = startDate
        private set
    var endDate: Date? = endDate
        private set
    var expiryDate: Date? = expiryDate
        private set

    val header = TopDonorHeader()
    val footerText = ObservableField<String?>()
    val hasDonors = ObservableBoolean()
    val showList = ObservableBoolean()

    val items = ObservableField<List<ListItem2>>()

    /**
     * With replay 0 and a buffer of one that drops the oldest value, tryEmit does not fail, and an
     * emission made while nothing collects is not kept.
     */
    private val eventChannel = MutableSharedFlow<TopDonorSection>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow: SharedFlow<TopDonorSection> = eventChannel.asSharedFlow()

    init {
        update(
            topDonorItems = topDonorItems,
            startDate = startDate,
            endDate = endDate,
            expiryDate = expiryDate,
            limit = limit
        )
    }

    fun sendRefresh() {
        eventChannel.tryEmit(this)
    }

    fun update(
        topDonorItems: List<TopDonorItem>,
        startDate: Date? = null,
        endDate: Date? = null,
        expiryDate: Date? = null,
        limit: Int? = null
    ) {
        this.donors = topDonorItems
        this.startDate = startDate
        this.endDate = endDate
        this.expiryDate = expiryDate
        header.bind(topDonorItems, startDate, endDate)

        // The first three donors are shown in the header
        val displayDonors = when {
            // Worked cases with limit 5: ten donors give subList(3, 8), which is five list rows;
            // six donors fail the limit test and give subList(3, 6); exactly three donors give an
            // empty list; a null limit keeps every donor after the third.
            topDonorItems.size < 3 -> emptyList()
            limit != null && (topDonorItems.size >= limit + 3) -> topDonorItems.subList(3, limit + 3)
            else -> topDonorItems.subList(3, topDonorItems.size)
        }
        items.set(displayDonors)

        // A null expiryDate clears the footer text.
        footerText.set(
            expiryDate?.let {
                UiHelper.getFormattedString(
                    R.string.publisher_top_donor_record_till_format,
                    DateFormatter.formatDate(it),
                    DateFormatter.formatTime(it, false)
                )
            }
        )

        hasDonors.set(topDonorItems.isNotEmpty())
        showList.set(topDonorItems.isNotEmpty())
    }

}
