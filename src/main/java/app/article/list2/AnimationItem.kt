package app.article.list2

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

/**
 * Represents an animation item in a list.
 *
 * @property itemName The name of the animation item.
 * @property pathAnimation The path to the animation file.
 * @property itemUrl The URL associated with the animation item.
 */
class AnimationItem(
    private val itemName: String,
    val pathAnimation: String,
    val itemUrl: String,
) : ListItem2 {

    override val layoutRes: Int get() = R.layout.recyclerview_item_rating_content_icon

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Only itemName is compared here; changes in pathAnimation or itemUrl are detected by
        // areContentsSame.
        return item is AnimationItem && this.itemName == item.itemName
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is AnimationItem && this.itemName == item.itemName &&
            this.pathAnimation == item.pathAnimation && this.itemUrl == item.itemUrl
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
