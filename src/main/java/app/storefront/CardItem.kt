/*
 * A list item bound to the title-header layout, exposing nullable observable fields for selection,
 * enabled state, title, subtitle and image, none of which this class assigns. Item identity
 * compares the title, selected and enabled values, and no category item is ever returned.
 */
package app.storefront

import android.graphics.drawable.Drawable
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.campaign.CategoryItem
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class CardItem : ListItem2 {
    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.recyclerview_item_title_header_webtoon

    val selected: ObservableBoolean? = null

    val enabled: ObservableBoolean? = null

    val title: ObservableField<String>? = null

    val subtitle: ObservableField<String>? = null

    val image: ObservableField<Drawable>? = null

    /**
     * The observable fields are never assigned here and stay null, so null values compare as equal.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is CardItem &&
                title?.get() == other.title?.get() &&
                selected?.get() == other.selected?.get() &&
                enabled?.get() == other.enabled?.get()
    }

    /**
     * Any other CardItem counts as having the same contents. Subtitle and image take part in
     * neither comparison.
     */
    override fun areContentsSame(other: ListItem2): Boolean = other is CardItem

    fun getCategoryItem(): CategoryItem? = null
}
