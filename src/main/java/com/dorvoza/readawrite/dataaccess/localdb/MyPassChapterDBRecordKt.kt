/*
 * Builds and reads MyPassChapterDBRecord rows, serializing a PassChapter to JSON under a
 * username_chapterGuid id.
 */
@file:JvmName("MyPassChapterDBRecordKt")

package com.dorvoza.readawrite.dataaccess.localdb

import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PassChapter

/**
 * Produces a key-only record with no data, whose id matches what the mapper below gives for the
 * same chapter. A null argument appears as "null" in the id.
 */
fun getMyPassChapterDBRecord(
    username: String? = "",
    chapterGuid: String? = ""
): MyPassChapterDBRecord {
    return MyPassChapterDBRecord(
        username = username,
        data = null,
        id = "${username}_${chapterGuid}"
    )
}

fun PassChapter.mapPassChapterToMyPassChapterDBRecord(
    username: String? = ""
): MyPassChapterDBRecord {
    return MyPassChapterDBRecord(
        username = username,
        data = GsonHelper.toJson(this),
        id = "${username}_${article_chapter_guid}"
    )
}

/**
 * Null, empty or unparsable data all yield null.
 */
fun MyPassChapterDBRecord.mapToPassChapter(): PassChapter? {
    return data?.takeIf { it.isNotEmpty() }?.let { safeData ->
        try {
            GsonHelper.fromJson(safeData, PassChapter::class.java)
        } catch (ex: Exception) {
            null
        }
    }
}
