package app.article.list2

import com.dorvoza.readawrite.R
import app.model3.ImageItem
import app.model3.ItemBindingUtils
import app.model3.ListItem2

/**
 * Represents a slider item in a list.
 */
class SliderItem : ListItem2 {

    /**
     * The value of the slider.
     */
    var sliderValue: Float = 0F

    /**
     * The listener associated with the slider item.
     */
    var sliderListener: ImageItem? = null

    override val layoutRes: Int get() = R.layout.recyclerview_item_image_ratio

    /**
     * Checks if two items are the same.
     *
     * @param item The item to compare with.
     * @return `true` if the items are the same, `false` otherwise.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is SliderItem

    /**
     * Checks if the contents of two items are the same.
     *
     * @param item The item to compare with.
     * @return `true` if the contents are the same, `false` otherwise.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        // Exact float comparison, so even a tiny change in sliderValue causes a rebind.
        return item is SliderItem && item.sliderValue == this.sliderValue
    }

    /**
     * Sets the selected state of the slider item.
     *
     * @param selected `true` if the slider item is selected, `false` otherwise.
     */
    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
