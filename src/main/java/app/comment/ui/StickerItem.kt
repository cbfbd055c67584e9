/*
 * List row wrapping a Sticker, exposing its url for binding and the sticker itself through
 * getSticker; rows are matched by sticker id.
 */
package app.comment.ui

import androidx.annotation.LayoutRes
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.Sticker

class StickerItem(
    private val sticker: Sticker
) : ListItem2 {

    override fun setSelected(value: Boolean) {
        super.setSelected(value)
    }

    /**
     * Read once at construction, so it keeps the url the sticker had then.
     */
    val url = sticker.url

    fun getSticker() = sticker

    /**
     * Always true, so two rows with equal sticker ids are treated as unchanged even if their urls
     * differ.
     */
    override fun areContentsSame(other: ListItem2): Boolean {
        return true
    }

    @get:LayoutRes
    override val layoutId get() = R.layout.list_sticker_item

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return when (other) {
            is StickerItem -> other.sticker.id == sticker.id
            else -> false
        }
    }

}
