/*
 * Maps one row of update_view through ORMLite, with username, article and chapter guids and a
 * generated id.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.UUID

@DatabaseTable(tableName = UpdateViewDBRecord.TABLE_NAME)
class UpdateViewDBRecord(
    @DatabaseField(columnName = "username")
    var username: String? = null,

    @DatabaseField(columnName = "article_guid")
    var articleGuid: String? = null,

    @DatabaseField(columnName = "chapter_guid")
    var chapterGuid: String? = null,

    @DatabaseField(canBeNull = false, id = true)
    val id: String = newId(username, articleGuid, chapterGuid)) {

    companion object {
        const val TABLE_NAME = "update_view"
        /**
         * Uses the same scheme as UpdateViewChatDBRecord.newId, so each call yields a new id, and
         * the same three fields never reproduce an earlier one.
         */
        fun newId(username: String?, articleGuid: String?, chapterGuid: String?) =
            "${username}_${articleGuid}_${chapterGuid}_${UUID.randomUUID()}"
    }
}
