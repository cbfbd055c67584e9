/*
 * Holds observable text and flag fields for one donate item's detail view. bindDetail copies an
 * item's name, detail, type label and formatted date into those fields. The setters change the
 * four display flags independently of each other.
 */
package app.state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.dorvoza.readawrite.business.articles.model.DonateItemDetail

class DonateDetailViewModel(val title: String?, val index: Int?) {

    val nameText = ObservableField("")
    val detailText = ObservableField("")
    /**
     * nameText and detailText start as empty strings, but these two stay null until bindDetail
     * runs.
     */
    val typeText = ObservableField<String>()
    val dateText = ObservableField<String>()
    /**
     * The starting state is primary shown, secondary hidden, collapsed and not highlighted.
     */
    val primaryVisible = ObservableBoolean(true)
    val secondaryVisible = ObservableBoolean(false)
    val expanded = ObservableBoolean(false)
    val highlighted = ObservableBoolean(false)

    private var donateItem: DonateItemDetail? = null

    fun bindDetail(donateItemDetail: DonateItemDetail) {
        this.nameText.set(donateItemDetail.donateName)
        this.detailText.set(donateItemDetail.donateDetail)
        this.typeText.set(donateItemDetail.mapTypeToString())
        this.dateText.set(donateItemDetail.firstPublishedDateFormatted())
        // The item is kept after its values are copied, so it matches what the fields last
        // displayed.
        this.donateItem = donateItemDetail
    }

    fun setExpanded(isExpanded: Boolean) {
        this.expanded.set(isExpanded)
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted.set(highlighted)
    }

    fun setPrimaryVisible(primaryVisible: Boolean) {
        this.primaryVisible.set(primaryVisible)
    }

    fun setSecondaryVisible(secondaryVisible: Boolean) {
        this.secondaryVisible.set(secondaryVisible)
    }
}
