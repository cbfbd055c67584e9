/*
 * Maps one row of the ORMLite "chapterhistory" table, which holds a user's reading position within
 * an article.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "chapterhistory")
data class ChapterHistoryDBRecord @JvmOverloads constructor(
    @DatabaseField(columnName = "user_id", canBeNull = false)
    var userId: String = "",
    @DatabaseField(columnName = "article_id", canBeNull = false)
    var articleId: String = "",
    @DatabaseField(columnName = "last_chapter", canBeNull = true)
    var chapterId: String? = null,
    @DatabaseField(columnName = "paragraph_index", canBeNull = false)
    var paragraphIndex: Int = 0,
    @DatabaseField(canBeNull = false)
    var time: Long = 0,
    @DatabaseField(columnName = "is_finish_reading")
    var isFinishReading: Boolean = false,
    @DatabaseField(columnName = "article_species", canBeNull = false)
    var articleSpecies: String = "",
    // id has to be unique since Primary Key
    @DatabaseField(id = true, canBeNull = false)
    val id: String = "${userId}_${articleId}_$chapterId",
)
