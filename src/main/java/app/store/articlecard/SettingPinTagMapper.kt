/*
 * Extension functions that turn three tag sources into a SettingPinTagAdapterItem, with the pin
 * flag passed in by the caller. Each one also keeps its source tag data on the item.
 */
package app.store.articlecard

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToTagData
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.SettingPinTagAdapterItem

fun CategoryArticleTagAdapterItem.toSettingPinTagAdapterItem(isPinTag: Boolean): SettingPinTagAdapterItem {
    return SettingPinTagAdapterItem(
        tagName = name,
        tagId = id,
        groupId = groupId,
        score = score,
        isPinTag = isPinTag,
        _tagData = tagData
    )
}

/**
 * No score is passed, so the item gets SettingPinTagAdapterItem's default score; a null tag_name
 * becomes an empty string.
 */
fun TagData.toSettingPinTagAdapterItem(isPinTag: Boolean): SettingPinTagAdapterItem {
    return SettingPinTagAdapterItem(
        tagName = tag_name.orEmpty(),
        tagId = tag_id,
        groupId = tag_group_id,
        isPinTag = isPinTag,
        _tagData = this
    )
}

/**
 * Null fields fall back to an empty name, 0 for the ids and 0.0 for the score, and the tag data is
 * built from this object by mapToTagData.
 */
fun RelateTags.toSettingPinTagAdapterItem(isPinTag: Boolean): SettingPinTagAdapterItem {
    return SettingPinTagAdapterItem(
        tagName = tagName.orEmpty(),
        tagId = tagId ?: 0,
        groupId = tagGroupId ?: 0,
        isPinTag = isPinTag,
        _tagData = mapToTagData(),
        score = score ?: 0.0
    )
}
