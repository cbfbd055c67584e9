package app.store.articlecard

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToTagData
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.SettingPinTagAdapterItem

/**
 * Copies the score from the adapter item; the other two mappers take it from their own sources.
 */
fun CategoryArticleTagAdapterItem.toSettingPinTagAdapterItem(isPinTag: Boolean): SettingPinTagAdapterItem {
    return SettingPinTagAdapterItem(
        name = name,
        tagId = id,
        tagGroupId = tagGroupId,
        score = score,
        isPinTag = isPinTag,
        tagData = tagData
    )
}

/**
 * Score is not passed here, so the adapter item's default applies; a null tag name becomes empty.
 */
fun TagData.toSettingPinTagAdapterItem(isPinTag: Boolean): SettingPinTagAdapterItem {
    return SettingPinTagAdapterItem(
        name = tag_name.orEmpty(),
        tagId = tag_id,
        tagGroupId = tag_group_id,
        isPinTag = isPinTag,
        tagData = this
    )
}

/**
 * Null ids and group ids become 0 and a null score becomes 0.0, so missing values cannot be told
 * apart from real zeros afterwards.
 */
fun RelateTags.toSettingPinTagAdapterItem(isPinTag: Boolean): SettingPinTagAdapterItem {
    return SettingPinTagAdapterItem(
        name = tagName.orEmpty(),
        tagId = tagId ?: 0,
        tagGroupId = tagGroupId ?: 0,
        isPinTag = isPinTag,
        tagData = mapToTagData(),
        score = score ?: 0.0
    )
}
