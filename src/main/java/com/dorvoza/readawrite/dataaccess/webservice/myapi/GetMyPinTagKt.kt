/*
 * Converts between TagData and PinTagData, one item at a time or a whole list at once.
 */
@file:JvmName("GetMyPinTagKt")

package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

fun List<TagData>.mapToPinTagData(): List<PinTagData> =
    map { tag -> PinTagData(tag.tag_id, tag.tag_name, tag.tag_group_id) }

fun PinTagData.mapToTagData(): TagData {
  // Null ids become 0 and tag_type is always set to 1, so a null id does not survive a round trip.
  return TagData().apply {
    tag_id = targetId ?: 0
    tag_name = name
    tag_group_id = tagGroupId ?: 0
    tag_type = 1
  }
}

fun List<PinTagData>.mapToTagDataList(): List<TagData> {
  return map { it.mapToTagData() }
}
