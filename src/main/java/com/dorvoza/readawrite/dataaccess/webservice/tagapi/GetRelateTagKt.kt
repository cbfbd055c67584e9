/*
 * Copies a RelateTags into TagData, turning null id, type and group id into 0; the score is
 * dropped.
 */
@file:JvmName("GetRelateTagKt")

package com.dorvoza.readawrite.dataaccess.webservice.tagapi

fun RelateTags.mapToTagData() = TagData().apply {
    tag_id = this@mapToTagData.tagId ?: 0
    tag_type = this@mapToTagData.tagType ?: 0
    tag_name = this@mapToTagData.tagName
    tag_group_id = this@mapToTagData.tagGroupId ?: 0
}
