/*
 * Represents one selectable category row whose selected flag follows a shared observable field
 * holding the chosen category. The initial flag is computed at construction, and a callback
 * registered on the shared field keeps it in step afterwards. That callback holds the item weakly,
 * so the field does not keep rows alive. Rows are matched by category id only.
 */
package app.search

import com.dorvoza.readawrite.R
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.business.articles.model.Category
import app.model3.ListItem2
import java.lang.ref.WeakReference

class CategoryItem(
    val category: Category,
    initCategory: ObservableField<Category>
) : ListItem2 {

    val title: String
        get() = category.name

    /**
     * True only when the shared field is non-null and holds the same id; for example, if the field
     * holds category id 7, only the item with id 7 starts selected.
     */
    val selected = ObservableBoolean(initCategory.get().let { current -> current != null && category.id == current.id })

    override val layoutId: Int
        get() = R.layout.layout_search_filter_content_select_item

    init {
        // The shared field holds this item only weakly; the callback removes itself once the item
        // is gone.
        val itemRef = WeakReference(this)
        initCategory.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Once the item has been collected, the callback unregisters itself on the next
                // change and does nothing else, so stale callbacks clear out lazily.
                val item = itemRef.get()
                if (item == null) {
                    sender?.removeOnPropertyChangedCallback(this)
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val c = sender as ObservableField<Category>
                val current = c.get()
                item.selected.set(current != null && current.id == item.category.id)
            }
        })
    }

    override fun areItemsTheSame(other: ListItem2): Boolean {
        if (other !is CategoryItem) return false
        return other.category.id == category.id
    }

    /**
     * Always true, so list diffing treats any two items with the same category id as unchanged,
     * even if their names differ.
     */
    override fun areContentsSame(other: ListItem2): Boolean = true
}
