/*
 * Suggested-tag row that shows the tag name and sets its text, background and border colors once
 * at construction from theme attributes. Hot tags use one highlight color for all three. Other
 * tags use secondary text and border colors, with a different background in night mode. Rows match
 * by tag id and their contents by tag name.
 */
package app.listitem

import android.text.Spannable
import android.text.SpannableString
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import app.model3.ListItem2

class TagSelectItem(
    val tagData: TagData,
    val isSelected: Boolean = true
) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_suggest_tag

    /**
     * Only tag_type 3 is treated as hot.
     */
    private val hotTag = tagData.tag_type == 3
    /**
     * A null tag name becomes an empty string rather than failing.
     */
    val tagText = ObservableField<Spannable>(SpannableString(tagData.tag_name.orEmpty()))
    val textColor = ObservableInt()
    val backgroundColor = ObservableInt()
    val borderColor = ObservableInt()

    /**
     * Colors are resolved only here, so a later theme or night-mode change is not picked up by
     * this item.
     */
    init {
        applyColors()
    }

    private fun applyColors() {
        val (textColorValue, backgroundColorValue, borderColorValue) =
            if (hotTag) {
                Triple(
                    R.attr.hot_tag_color,
                    R.attr.hot_tag_color,
                    R.attr.hot_tag_color,
                )
            } else {
                Triple(
                    R.attr.card_view_secondary_text,
                    if (ResourceUtils.isNightMode()) R.attr.pink_light_transparent else R.attr.card_view_secondary_text,
                    R.attr.white_tag_border,
                )
            }

        textColor.set(ResourceUtils.getColor(textColorValue))
        backgroundColor.set(ResourceUtils.getColor(backgroundColorValue))
        borderColor.set(ResourceUtils.getColor(borderColorValue))
    }

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is TagSelectItem && other.tagData.tag_id == tagData.tag_id
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is TagSelectItem && other.tagData.tag_name == tagData.tag_name
    }
}
