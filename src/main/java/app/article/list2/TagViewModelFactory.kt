/*
 * Maps three kinds of tag data into TagViewModel list rows, each styled through setViewTag with a
 * size, a container drawable and a border color. Missing names become an empty string and missing
 * ids become -1. The pinned-tag and related-tag mappers also set the selected value passed by the
 * caller, while cache tags leave it unset.
 */
@file:JvmName("TagViewModelFactory")

package app.article.list2

import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import app.utils.UiHelper
import app.utils.TextUtil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.mapToTagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToTagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

fun List<PinFanTagData>.fromPinFanTags(
    tagStyleColor: Int,
    selected: Int
): List<ListItem2> {
    // Every pinned tag gets the same size, the newest_tag_container drawable and the highlighted
    // border color.
    return map {
        TagViewModel(
            name = it.name ?: "",
            id = it.targetId ?: -1,
            tagData = it.mapToTagData(),

            ).apply {
            setViewTag(
                iconSize = tagStyleColor,
                background = UiHelper.getResourcesDrawable(R.drawable.newest_tag_container),
                borderColor = ResourceUtils.getColorOfAttribute(R.attr.highlighted_border_color)
            )
            // All rows receive the same selected value rather than one value per tag.
            this.selected.set(selected)
        }
    }
}

/**
 * Tags from cache data get a fixed half-margin dimension and the pinned container, with the border
 * in the nonagon color.
 */
fun List<TagData>.fromTagData(): List<ListItem2>  {
    return map {
        TagViewModel(
            name = TextUtil.unescapeString(it.tag_name) ?: "",
            id = it.tag_id,
            tagData = it.mapToNewTagData(),
        ).apply {
            setViewTag(
                iconSize = UiHelper.getResourceDimension(R.dimen.margin_half).toInt(),
                background = UiHelper.getResourcesDrawable(R.drawable.pinned_tag_container),
                borderColor = ResourceUtils.getColorOfAttribute(R.attr.nonagon)
            )
        }
    }
}

/**
 * Highlighting changes container and border; useStrongBorder matters only when highlighted,
 * and the unhighlighted border is always nonagon.
 */
fun RelateTags.fromRelateTag(tagStyleColor: Int, selected: Int, isHighlighted: Boolean, useStrongBorder: Boolean
): ListItem2 {
    // As in fromPinFanTags, tagStyleColor is passed straight through as the icon size.
    return TagViewModel(
        name = tagName ?: "",
        id = tagId ?: -1,
        tagData = mapToTagData(),
        ).apply {
            // For example, a highlighted tag without useStrongBorder gets the
            // related_tag_container_highlighted drawable with the highlighted_tagcolumn_text_color
            // border.
            setViewTag(
                iconSize = tagStyleColor,
                background = UiHelper.getResourcesDrawable(if (isHighlighted) R.drawable.related_tag_container_highlighted else R.drawable.related_tag_container),
                borderColor = ResourceUtils.getColorOfAttribute(
                    if (isHighlighted) {
                        if (useStrongBorder) R.attr.highlighted_border_color else R.attr.highlighted_tagcolumn_text_color
                    } else {
                        R.attr.nonagon
                    }
                )
            )
            this.selected.set(selected)
    }
}
