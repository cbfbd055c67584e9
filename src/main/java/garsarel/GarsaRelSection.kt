package garsarel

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

class GarsaRelSection constructor(
    garsaRelItems: List<GarsaRelItem> = emptyList(),
    startDate: Date? = null,
    endDate: Date? = null,
    expiryDate: Date? = null,
    limit: Int? = null
) {

    companion object {
        private val LAYOUT_RES_ID = R.layout.part_top_donor
    }

    var donors: List<GarsaRelItem> = garsaRelItems
        private set
    var startDate: Date? = startDate
        private set
    var endDate: Date? = endDate
        private set
    var expiryDate: Date? = expiryDate
        private set

    val header = GarsaRelHeader()
    val footerText = ObservableField<String?>()
    val hasDonors = ObservableBoolean()
    val showList = ObservableBoolean()

    val items = ObservableField<List<ListItem2>>()

    /**
     * No replay and one buffered slot with DROP_OLDEST, so tryEmit never suspends or fails and
     * only the latest refresh request is kept.
     */
    private val eventChannel = MutableSharedFlow<GarsaRelSection>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow: SharedFlow<GarsaRelSection> = eventChannel.asSharedFlow()

    init {
        update(
            garsaRelItems = garsaRelItems,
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
        garsaRelItems: List<GarsaRelItem>,
        startDate: Date? = null,
        endDate: Date? = null,
        expiryDate: Date? = null,
        limit: Int? = null
    ) {
        // Stored fields are replaced on every call, and omitted dates reset to null.
        this.donors = garsaRelItems
        this.startDate = startDate
        this.endDate = endDate
        this.expiryDate = expiryDate
        header.bind(garsaRelItems, startDate, endDate)

        // The first three donors are shown in the header
        val displayDonors = when {
            // Fewer than three donors all fit in the header, so the list below is left empty.
            garsaRelItems.size < 3 -> emptyList()
            // With a limit the list holds at most limit rows after the header's three; e.g. limit
            // 5 and 10 donors shows indices 3 to 7.
            limit != null && (garsaRelItems.size >= limit + 3) -> garsaRelItems.subList(3, limit + 3)
            else -> garsaRelItems.subList(3, garsaRelItems.size)
        }
        items.set(displayDonors)

        footerText.set(
            expiryDate?.let {
                UiHelper.getFormattedString(
                    R.string.publisher_top_donor_record_till_format,
                    DateFormatter.formatDate(it),
                    DateFormatter.formatTime(it, false)
                )
            }
        )

        // Both flags follow the full donor count, so they are true even when all donors fit in the
        // header.
        hasDonors.set(garsaRelItems.isNotEmpty())
        showList.set(garsaRelItems.isNotEmpty())
    }

}
