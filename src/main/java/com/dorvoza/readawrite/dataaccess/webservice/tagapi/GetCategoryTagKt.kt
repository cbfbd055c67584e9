/*
 * Copies a CategoryTag into TagData, turning null id, type and group id into 0; the group name and
 * category fields are dropped.
 */
@file:JvmName("GetCategoryTagKt")

package com.dorvoza.readawrite.dataaccess.webservice.tagapi

fun CategoryTag.mapToTagData() = TagData().apply {
    tag_type = this@mapToTagData.tagType ?: 0
    tag_id = this@mapToTagData.tagId ?: 0
    tag_name = this@mapToTagData.tagName
    tag_group_id = this@mapToTagData.tagGroupId ?: 0
}
