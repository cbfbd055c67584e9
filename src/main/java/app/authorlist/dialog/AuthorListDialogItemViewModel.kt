/*
 * Represents one author row: it exposes the name, a bindable selection flag started from
 * initialSelectedState, and a fixed icon and size. For list diffing, two rows are the same item
 * when their model ids match, and their contents are the same when the models are equal.
 */
package app.authorlist.dialog

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import app.model3.ListItem2

data class AuthorListDialogItemViewModel(
    val model: AuthorModel, private val initialSelectedState: Boolean
) : ListItem2 {
    val authorName = model.name
    val selected = ObservableBoolean(initialSelectedState)
    val icon: Drawable = UiHelper.getResourcesDrawable(R.drawable.ic_user_picture_circle)
    val iconSize = UiHelper.dpToPx(24f)

    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_author_list
    }

    fun getSelectionIconRes(selected: Boolean): Int =
        ResourceUtils.getResourceId(if (selected) R.attr.androidIcCheckboxList else R.attr.androidIcUncheckboxList)

    override fun areItemsTheSame(item: ListItem2): Boolean {
        item as? AuthorListDialogItemViewModel ?: return false
        return item.model.id == model.id
    }

    /**
     * Only the model is compared, so a change in the selected flag alone is not a content change;
     * the row follows the ObservableBoolean instead.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        item as? AuthorListDialogItemViewModel ?: return false
        return item.model == model
    }
}
