/*
 * Row holding an editable tag name and its background for a search tag flow layout. Both drawables
 * are resolved from theme attributes at construction, and the background starts with the normal
 * one.
 */
package app.listitem

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class TagInputItem(
    tagName: String = ""
): ListItem2 {
    val tagName = ObservableField<String>(tagName)
    val backgroundDrawable: ObservableField<Drawable>
    override val layoutId: Int
        get() = R.layout.flowlayout_search_tag_item

    private val normalBackground = ResourceUtils.getDrawable(R.attr.input_tag_background)
    private val selectedBackground = ResourceUtils.getDrawable(R.attr.bg_input_tag_state_selected)

    init {
        // This is set in init because normalBackground, declared below, must be initialized first.
        backgroundDrawable = ObservableField(normalBackground)
    }

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is TagInputItem
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is TagInputItem && other.tagName == tagName
    }

    fun setTagName(tagName: String) {
        this.tagName.set(tagName)
    }
}
