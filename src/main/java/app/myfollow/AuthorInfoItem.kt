/*
 * A follow-list section group whose fixed info type picks both its header text and its identity;
 * updateItems sets a visibility flag, then swaps in the child rows.
 */
package app.myfollow

import app.binding.adapters.EmptyStateViewModel
import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import app.ui.util.setBooleanValue
import app.model3.ListItem
import app.model3.ListItem2
import app.utils.ItemGroup
import app.utils.UiHelper

class AuthorInfoItem(private val type: AuthorInfoType) : ItemGroup() {
    private val visible = ObservableBoolean(false)
    /**
     * Built once at construction from the view-detail string and the type's label; the when is
     * exhaustive, so adding an AuthorInfoType value fails to compile until it is handled here.
     */
    private val headerItem = EmptyStateViewModel(
        message = UiHelper.getString(
            R.string.btn_view_detail,
            when (type) {
                AuthorInfoType.PUBLISHER -> UiHelper.getString(R.string.settings_section_publisher)
                AuthorInfoType.AUTHOR -> UiHelper.getString(R.string.label_author)
            },
        )
    )

    fun getHeaderItem(): EmptyStateViewModel = headerItem

    override val layoutId: Int get() = R.layout.viewpager_item_follow_list

    fun updateItems(items: List<ListItem2>, show: Boolean = false) {
        visible.setBooleanValue(show)
        super.setItems(items)
    }

    /**
     * Two sections with equal base identity but different types stay distinct rows when the list
     * is diffed.
     */
    override fun areItemsTheSame(item: ListItem): Boolean {
        return super.areItemsTheSame(item) &&
            item is AuthorInfoItem &&
            item.type == this.type
    }
}
