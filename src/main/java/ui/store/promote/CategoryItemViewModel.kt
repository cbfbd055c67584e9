/*
 * Holds the selected category in an observable field and derives the display name, text colour and
 * icon from it. A change callback registered in `init` recomputes all three on every change. Null
 * or negative ids are treated as "all": a star icon and `colorPrimary`, with `categoryId` reported
 * as null.
 */
package ui.store.promote

import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Category
import app.model3.ListItem2

class CategoryItemViewModel(initialCategory: Category) : ListItem2 {
    /**
     * This field is shared with the category rows, which set it directly. It is never reassigned
     * here, so the `init` callback stays attached.
     */
    var selectedCategory = ObservableField(initialCategory)
        private set
    /**
     * These initializers run after `selectedCategory` because of declaration order, so the compute
     * functions read the initial category.
     */
    val categoryName = ObservableField(computeName())
    val textColor = ObservableInt(computeTextColor())
    val iconDrawable = ObservableField<Drawable>()

    init {
        iconDrawable.set(computeIcon())
        selectedCategory.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            // Every change recomputes the name, colour and icon together, so they never disagree.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableField<Category?>
                categoryName.set(computeName())
                textColor.set(computeTextColor())
                iconDrawable.set(computeIcon())
            }
        })
    }

    /**
     * Null or negative ids give null: -1 gives null, while 7 gives 7.
     */
    val categoryId
        get() = selectedCategory.get()?.id?.takeIf { it >= 0 }
    
    private fun computeName(): String = selectedCategory.get()?.name ?: UiHelper.getString(R.string.no_category)

    /**
     * A missing category counts as -1, so it also gets the star. Any id of 0 or above shows no
     * icon.
     */
    private fun computeIcon(): Drawable? {
        val id = selectedCategory.get()?.id ?: -1
        return if (id <= -1) UiHelper.getDrawable(R.drawable.ic_star) else null
    }

    /**
     * Uses the same threshold as `computeIcon`: ids of -1 or below get `colorPrimary`, all others
     * get `colorOnPrimary`.
     */
    private fun computeTextColor(): Int {
        val id = selectedCategory.get()?.id ?: -1
        return if (id <= -1) ResourceUtils.getResourceColor(R.attr.colorPrimary) else ResourceUtils.getResourceColor(R.attr.colorOnPrimary)
    }

    override val layoutId: Int
        get() = R.layout.recyclerview_item_filter_article_in_promote

    override fun areContentsSame(other: ListItem2): Boolean = (other is CategoryItemViewModel)
            && categoryName.get() == other.categoryName.get()
            && categoryId == other.categoryId

    /**
     * Any two selectors count as the same row, so only `areContentsSame`, which compares name and
     * id, decides whether the row redraws.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean = (other is CategoryItemViewModel)
}
