/*
 * Stores pinned tags of three kinds in one table and maps them to and from web-service tag models.
 * Each source list gets its own tagType code: 1 for PinTagData, 2 for PinFanTagData and 3 for
 * TagData. A missing id or name becomes 0 or "". Reading back does not branch on tagType; the
 * caller picks the output model, and mapToTagData reaches TagData by way of PinFanTagData.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.dorvoza.readawrite.dataaccess.webservice.myapi.FanTagType
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinTagData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.mapToTagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * isFanTag is computed from color only at construction. Because color is a var, changing it later
 * leaves isFanTag unchanged.
 */
@DatabaseTable(tableName = "my_pin_tag")
data class MyPinTagDBRecord @JvmOverloads constructor(
    @DatabaseField(columnName = "tag_id", canBeNull = false)
    val tagId: Int = 0,

    @DatabaseField(columnName = "tag_group_id")
    val tagGroupId: Int? = 0,

    @DatabaseField(columnName = "tag_name", defaultValue = "")
    val tagName: String = "",

    @DatabaseField(columnName = "color", defaultValue = "")
    var color: String = "",

    /** Defaults to true when a color is set. */
    @DatabaseField(columnName = "is_fan_tag", canBeNull = false)
    val isFanTag: Boolean = color.isNotEmpty(),

    @DatabaseField(columnName = "tag_type", canBeNull = false)
    val tagType: Int = 1
)

/**
 * Fan tags keep their color, so isFanTag ends up true only when that color is non-empty.
 */
fun List<PinFanTagData>.mapPinFanTagDataToMyPinTagDBRecord(): List<MyPinTagDBRecord> {
    return this.map {
        MyPinTagDBRecord(
            tagId = it.targetId ?: 0,
            tagGroupId = it.tagGroupId,
            tagName = it.name ?: "",
            color = it.color ?: "",
            tagType = 2
        )
    }
}

/**
 * Color is forced to empty, which makes isFanTag false.
 */
fun List<PinTagData>.mapPinTagDataToMyPinTagDBRecord(): List<MyPinTagDBRecord> {
    return this.map {
        MyPinTagDBRecord(
            tagId = it.targetId ?: 0,
            tagGroupId = it.tagGroupId,
            tagName = it.name ?: "",
            color = "",
            tagType = 1
        )
    }
}

fun List<TagData>.mapTagDataToMyPinTagDBRecord(): List<MyPinTagDBRecord> {
    return this.map {
        MyPinTagDBRecord(
            tagId = it.tag_id,
            tagGroupId = it.tag_group_id,
            tagName = it.tag_name ?: "",
            color = "",
            tagType = 3
        )
    }
}

/**
 * Every record becomes MY_PIN_FAN_TAG, whatever its stored tagType.
 */
fun List<MyPinTagDBRecord>.mapToPinFanTagData(): List<PinFanTagData> {
    return this.map {
        PinFanTagData(
            it.tagId,
            it.tagName,
            it.tagGroupId,
            it.color,
            FanTagType.MY_PIN_FAN_TAG
        )
    }
}

/**
 * Color, isFanTag and tagType are dropped.
 */
fun List<MyPinTagDBRecord>.mapToPinTagData(): List<PinTagData> {
    return this.map {
        PinTagData(
            targetId = it.tagId,
            name = it.tagName,
            tagGroupId = it.tagGroupId
        )
    }
}

fun List<MyPinTagDBRecord>.mapToTagData(): List<TagData> {
    return this.mapToPinFanTagData().map { it.mapToTagData() }
}

/**
 * Holds the same name as the literal in the table annotation above.
 */
const val MY_PIN_TAG_TABLE_NAME = "my_pin_tag"

const val COLUMN_NAME_COLOR = "color"
const val COLUMN_NAME_TAG_GROUP_ID = "tag_group_id"
const val COLUMN_NAME_TAG_ID = "tag_id"
const val COLUMN_NAME_TAG_NAME = "tag_name"
const val COLUMN_NAME_IS_FAN_TAG = "is_fan_tag"
const val COLUMN_NAME_TAG_TYPE = "tag_type"
