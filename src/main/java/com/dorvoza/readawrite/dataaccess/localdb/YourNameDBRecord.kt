/*
 * Maps one row of the yourname table through ORMLite, linking a stored name to an article GUID,
 * the placeholder text it replaces, a version and an optional image path.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "yourname")
data class YourNameDBRecord @JvmOverloads constructor(
    @DatabaseField(generatedId = true)
    var id: Int? = null,
    @DatabaseField(canBeNull = false, columnName = "your_name")
    var yourName: String = "",
    @DatabaseField(canBeNull = false, columnName = "version")
    var version: Double = 1.0,
    @DatabaseField(canBeNull = false, columnName = "article_guid")
    var articleGuid: String = "",
    @DatabaseField(canBeNull = false, columnName = "name_replace_yourname")
    var nameReplaceYourName: String = "",
    @DatabaseField(canBeNull = false, columnName = "image_path")
    var imagePath: String = ""
)
