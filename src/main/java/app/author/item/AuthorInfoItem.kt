/*
 * Describes one author entry for a data-bound list. It holds the entry's identity and display
 * text, pixel sizes worked out once at construction, and observable flags the layout reads. A list
 * differ matches entries by id, then compares title and image to decide whether the row needs
 * redrawing.
 */
package app.author.item

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class AuthorInfoItem(
    val type: AuthorInfoType,
    val id: String,
    val title: String,
    val imageUrl: String,
    val initialData: PublisherPageActivity.InitialData?
) : ListItem2 {

    val margin = UiHelper.dpToPx(10f)

    val loadingState = ObservableBoolean(true).apply {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only verifies the sender type; the subtitle is not rebound.
                sender as ObservableBoolean
            }
        })
    }
    /**
     * Set once from the loading state at construction; later changes to loadingState do not update
     * it.
     */
    val subtitle = ObservableField(subtitleText(loadingState.get()))
    val isExpanded = ObservableBoolean(true)

    val iconSize = UiHelper.getResourceDimension(R.dimen.md_ic_navi_edit_sc).toFloat()
    val avatarSize = UiHelper.dpToPx(75f)

    private fun subtitleText(isLoading: Boolean): String {
        return UiHelper.getString(R.string.author_info_loading)
    }


    override val layoutId: Int
        get() = R.layout.recyclerview_item_edit_myfollow

    /**
     * Items with the same id count as one entry even if their title or image changed.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is AuthorInfoItem && item.id == id
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item !is AuthorInfoItem) {
            false
        } else {
            // Type and initialData are not compared, so a change to only those counts as unchanged
            // content.
            item.title == title && item.imageUrl == imageUrl
        }
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
