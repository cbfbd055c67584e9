/*
 * A header row for a chapter list that shows a sort toggle, a count label and a loading flag. The
 * constructor fixes the label inputs; afterwards only sortOption and loading can change, through
 * setSortOption and setLoading. Those setters push new values into observable fields, so bound
 * views update. Diffing treats any two headers as the same item and compares the label inputs for
 * content, but not sortOption or loading.
 */
package app.article.list2

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import app.ui.util.setBooleanValue
import app.utils.CountFormatter
import app.utils.SortOrder
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class SortOptionItem(
    private var sortOption: SortOrder,
    private val count: Int,
    private val isDefault: Boolean,
    private val showTitle: Boolean,
    private val showSubtitle: Boolean,
    private val icon: Drawable?,
    private val isTextBold: Boolean,
    isLoading: Boolean
) : BaseObservable(), ListItem2 {

    private val sizeRes = R.dimen.padding_default
    private val loadingState = ObservableBoolean(isLoading)
    // Counts above 999 need the wider size
    private val iconResId = if (count > 999) R.dimen.count_badge_width_large else R.dimen.count_badge_width
    private val isAscending = UiHelper.isTabletUi()
    private val sortLabel = ObservableField<String>(
        UiHelper.getString3(
            if (sortOption == SortOrder.DESCENDING)
                R.string.haftad_desc
            else
                R.string.haftad_asc
        )
    )

    override val layoutId: Int get() = R.layout.recyclerview_item_toc_header

    override fun areItemsTheSame(newItem: ListItem2): Boolean =
        newItem is SortOptionItem

    override fun areContentsSame(newItem: ListItem2): Boolean =
        newItem is SortOptionItem && newItem.count == count &&
                newItem.isDefault == isDefault &&
                newItem.showTitle == showTitle &&
                newItem.showSubtitle == showSubtitle &&
                newItem.icon == icon &&
                newItem.isTextBold == isTextBold

    fun getIconResId(): Int = iconResId

    /**
     * Picks one label in priority order: showTitle first, then isDefault, then the formatted count
     * followed by the member string. In every case showSubtitle appends the ad_free string in
     * parentheses. For example, count 1500 with neither flag set gives CountFormatter's text for
     * 1500, a space, then the member string.
     */
    fun getLabel(): String {
        return if (showTitle) {
            UiHelper.getString3(R.string.haftad_disable_sort_order_btn) +
                    if (showSubtitle) " (${UiHelper.getString3(R.string.ad_free)})" else ""
        } else {
            if (isDefault) {
                UiHelper.getString3(R.string.max) +
                        if (showSubtitle) " (${UiHelper.getString3(R.string.ad_free)})" else ""
            } else {
                CountFormatter.format(count) +
                        " " + UiHelper.getString3(R.string.member) +
                        if (showSubtitle) " (${UiHelper.getString3(R.string.ad_free)})" else ""
            }
        }
    }

    fun getIcon(): Drawable? = icon

    /**
     * The view is shown only when count is zero and hidden otherwise.
     */
    fun getVisibility(): Int = if (count == 0) View.VISIBLE else View.GONE

    fun getSizeRes(): Int = sizeRes

    fun getLoadingState(): ObservableBoolean = loadingState

    fun getSortOption(): SortOrder = sortOption

    fun getSortLabel(): ObservableField<String> = sortLabel

    fun getCountText(): String = UiHelper.getString(R.string.sort_member, count)

    /**
     * Despite the name, this returns a resolved color value, not a resource id: the highlighted
     * color for bold text and the default color otherwise.
     */
    fun getTextColorRes(): Int {
        return if (isTextBold)
            ResourceUtils.getColorOfAttribute(R.attr.highlighted_text_color)
        else
            ResourceUtils.getColorOfAttribute(R.attr.default_text_color)
    }

    fun setLoading(isLoading: Boolean) {
        setBooleanValue(loadingState, isLoading)
    }

    /**
     * Updates the label together with the stored order, so getSortOption and getSortLabel stay
     * consistent.
     */
    fun setSortOption(sortOption: SortOrder) {
        this.sortOption = sortOption
        sortLabel.set(
            UiHelper.getString3(
                if (sortOption == SortOrder.DESCENDING)
                    R.string.haftad_desc
                else
                    R.string.haftad_asc
            )
        )
    }
}
