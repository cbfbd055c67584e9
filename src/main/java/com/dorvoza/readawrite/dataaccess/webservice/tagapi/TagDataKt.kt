/*
 * Kotlin helpers for the tagapi TagData: a conversion from the cacheapi TagData, and two
 * predicates over tag_type and tag_group_id.
 */
@file:JvmName("TagDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.tagapi

/**
 * Only the five shared scalar fields are copied onto a fresh default instance.
 */
fun com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TagData.mapToNewTagData(): TagData {

    val newTagData = TagData()

    newTagData.apply {
        tag_id = this@mapToNewTagData.tag_id
        tag_name = this@mapToNewTagData.tag_name
        tag_group_id = this@mapToNewTagData.tag_group_id
        tag_description = this@mapToNewTagData.tag_description
        tag_type = this@mapToNewTagData.tag_type
    }

    return newTagData
}

fun TagData.isFanFic(): Boolean = tag_type == TagData.TYPE_FANFIC

fun TagData.isGroupTag(): Boolean = TagData.isGroupTag(tag_group_id)
