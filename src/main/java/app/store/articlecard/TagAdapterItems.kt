/*
 * Converts tag data from several sources into CategoryArticleTagAdapterItem chips, and converts
 * chips back. Each forward mapper copies the name, id and group, turns a null name into an empty
 * string and keeps the source as tagData. Where the source's id or group may be null, it becomes
 * -1. The caller's flags are routed into isPinTag, isFanFic and isLargeBackground differently per
 * mapper, and only pin fan tags and setting tags carry a colour.
 */
package app.store.articlecard

import android.graphics.Color
import app.utils.toHexColor
import com.dorvoza.readawrite.dataaccess.webservice.myapi.FanTagType
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinTagData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.mapToTagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.CategoryTag
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToTagData
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.SettingPinTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize
import managecategory.ColorOption

/**
 * The flags pass straight through, with isStoreTag going to isFanFic and isTagArticle to
 * isLargeBackground. These chips are never pin tags and carry no colour.
 */
fun List<TagData>.toTagItems(
    isStoreTag: Boolean = false,
    isTagArticle: Boolean = false,
    textSizeType: TagTextSize = TagTextSize.TAG_MEDIUM_SIZE,
): List<CategoryArticleTagAdapterItem> = map { data ->
    CategoryArticleTagAdapterItem(
        tagName = data.tag_name.orEmpty(),
        tagId = data.tag_id,
        groupId = data.tag_group_id,
        fanTagColor = null,
        isPinTag = false,
        textSizeType = textSizeType,
        isFanFic = isStoreTag,
        isLargeBackground = isTagArticle,
        _tagData = data
    )
}

/**
 * For fan tags, a PinFanTagData colour such as "FF8800" is parsed as "#FF8800". A null colour, or
 * data that is not PinFanTagData, falls back to ColorOption.BLUE. Color.parseColor throws
 * IllegalArgumentException on a string it cannot parse.
 */
fun List<PinTagData>.toPinTagItems(
    isFanTag: Boolean,
    isC2cMyFanTag: Boolean = false,
    isMyWorkFanTag: Boolean = false,
    textSizeType: TagTextSize = TagTextSize.TAG_MEDIUM_SIZE,
): List<CategoryArticleTagAdapterItem> = map { data ->
    val fanTagColor: Int? = if (isFanTag) {
        (data as? PinFanTagData)?.color?.let { hexCode ->
            Color.parseColor("#$hexCode")
        } ?: ColorOption.BLUE.colorValue
    } else {
        // Non-fan tags carry no colour.
        null
    }
    // A null targetId or tagGroupId becomes -1, isPinTag follows isFanTag, and the data is
    // converted to TagData for storage.
    CategoryArticleTagAdapterItem(
        tagName = data.name.orEmpty(),
        tagId = data.targetId?.toInt() ?: -1,
        groupId = data.tagGroupId ?: -1,
        fanTagColor = fanTagColor,
        isPinTag = isFanTag,
        textSizeType = textSizeType,
        isFanFic = isC2cMyFanTag,
        isLargeBackground = isMyWorkFanTag,
        _tagData = data.mapToTagData(),
    )
}

/**
 * The background is large only when textSizeType is TAG_LARGE_SIZE. fanTagColor and isFanFic are
 * left to the constructor's defaults.
 */
fun List<TagData>.toFanTagItems(
    isC2cMyFanTag: Boolean,
    textSizeType: TagTextSize,
): List<CategoryArticleTagAdapterItem> = map { data ->
    CategoryArticleTagAdapterItem(
        tagName = data.tag_name.orEmpty(),
        tagId = data.tag_id,
        groupId = data.tag_group_id,
        isPinTag = isC2cMyFanTag,
        textSizeType = textSizeType,
        isLargeBackground = textSizeType == TagTextSize.TAG_LARGE_SIZE,
        _tagData = data
    )
}

/**
 * Map [CategoryTag] to [CategoryArticleTagAdapterItem]
 */
fun List<CategoryTag>.toCategoryTagItems(
    isStoreTag: Boolean,
    textSizeType: TagTextSize = TagTextSize.TAG_MEDIUM_SIZE,
): List<CategoryArticleTagAdapterItem> = map { tag ->
    CategoryArticleTagAdapterItem(
        tagName = tag.tagName.orEmpty(),
        tagId = tag.tagId?.toInt() ?: -1,
        groupId = tag.tagGroupId ?: -1,
        isPinTag = isStoreTag,
        textSizeType = textSizeType,
        isLargeBackground = textSizeType == TagTextSize.TAG_LARGE_SIZE,
        _tagData = tag.mapToTagData(),
    )
}

/**
 * Unwraps the TagData each chip stored when it was built.
 */
fun List<CategoryArticleTagAdapterItem>.toTagData(): List<TagData> = this.map { item -> item.tagData }

/**
 * Rebuilds pin fan tag data from chips. A colour Int is converted with toHexColor and a null
 * colour stays null, and every entry is typed MY_PIN_FAN_TAG.
 */
fun List<CategoryArticleTagAdapterItem>.toPinFanTags(): List<PinFanTagData> = this.map { item ->
    PinFanTagData(
        targetId = item.id,
        name = item.name,
        tagGroupId = item.groupId,
        color = item.fanTagColor?.toHexColor(),
        type = FanTagType.MY_PIN_FAN_TAG,
    )
}

/**
 * Setting chips are always large, with a large background and isFanFic set to true. The score is
 * copied over, and the colour comes from the caller.
 */
fun SettingPinTagAdapterItem.toSettingTagItem(
    isStoreTag: Boolean,
    color: Int?,
) = CategoryArticleTagAdapterItem(
    tagName = this.name,
    tagId = this.id,
    groupId = this.groupId,
    score = this.score,
    fanTagColor = color,
    isPinTag = isStoreTag,
    textSizeType = TagTextSize.TAG_LARGE_SIZE, // fixed size
    isFanFic = true,
    isLargeBackground = true,
    _tagData = this.tagData,
)
