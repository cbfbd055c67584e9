/*
 * ORMLite row that stores one user's pass chapter as an opaque JSON string under a
 * username_chapterGuid key.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "my_pass_chapter")
class MyPassChapterDBRecord @JvmOverloads constructor(
    @DatabaseField
    val username: String? = null,
    @DatabaseField
    val data: String? = null,
    @DatabaseField(id = true, canBeNull = false)
    val id: String = ""
)
