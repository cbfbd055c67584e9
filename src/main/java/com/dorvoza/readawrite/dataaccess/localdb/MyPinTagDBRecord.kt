package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * When tagGroupId is left out it defaults to 0, not null. Only an explicit null stores a null.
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
