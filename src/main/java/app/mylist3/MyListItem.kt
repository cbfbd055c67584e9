/*
 * Row model for one user list. At construction it works out the visibility icon, the visibility
 * label and the formatted story count from resources. It also supplies identity and content checks
 * for list diffing.
 */
package app.mylist3

import android.graphics.drawable.Drawable
import app.mylist2.Visibility
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class MyListItem(
    val listGuid: String,
    val listImage: String,
    val listTitle: String,
    articleCount: Int,
    private val isPublic: Boolean,
) : ListItem2 {

    val icon: Drawable = if (isPublic) UiHelper.getResourcesDrawable(Visibility.PUBLIC.iconRes) else UiHelper.getResourcesDrawable(Visibility.PRIVATE.iconRes)
    val visibilityLabel: String = if (isPublic) UiHelper.getString(Visibility.PUBLIC.labelRes) else UiHelper.getString(Visibility.PRIVATE.labelRes)


    /**
     * articleCount is kept only through this text, so content comparison sees count changes
     * through countText.
     */
    val countText: String = UiHelper.getString(R.string.mylist_item_stories, articleCount)

    // Placeholder resource id for the list item
    val placeholderRes = com.dorvoza.readawrite.R.attr.placeholder_res

    override fun setSelected(selected: Boolean) = ItemBindingUtils.bindSelected(this, selected)

    /**
     * Identity is the list guid; content is the image, title, count text and visibility.
     */
    override fun areItemsTheSame(item: ListItem2) = item is MyListItem && listGuid == item.listGuid

    override fun areContentsSame(item: ListItem2)  = when (item) {
        is MyListItem -> listImage == item.listImage && listTitle == item.listTitle && countText == item.countText && isPublic == item.isPublic
        else -> false
    }

    override val layoutRes: Int get() = R.layout.recyclerview_item_my_reading_my_shelf_list_a_write
}
