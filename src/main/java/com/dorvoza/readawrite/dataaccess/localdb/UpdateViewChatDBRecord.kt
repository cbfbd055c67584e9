/*
 * Maps one row of update_view_chat through ORMLite; every constructor parameter has a default, so
 * Kotlin also generates the no-argument constructor that the library needs.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date
import java.util.UUID

@DatabaseTable(tableName = "update_view_chat")
class UpdateViewChatDBRecord(
    @DatabaseField(columnName = "username")
    var username: String? = null,

    @DatabaseField(columnName = "article_guid")
    var articleGuid: String? = null,

    @DatabaseField(columnName = "chapter_guid")
    var chapterGuid: String? = null,

    @DatabaseField(columnName = "total_click_read_message_count")
    var totalClickReadMessageCount: Int = 0,

    @DatabaseField(columnName = "current_bubble_index")
    var currentBubbleIndex: Int = -1,

    @DatabaseField(columnName = "first_visible_bubble_index")
    var firstVisibleBubbleIndex: Int = 0,

    @DatabaseField(columnName = "is_reach_last_message")
    var isReachLastMessage: Boolean = false,

    @DatabaseField(columnName = "is_chat_message")
    var isChatMessage: Boolean = false,

    @DatabaseField(columnName = "article_species_name")
    var articleSpeciesName: String? = null,

    @DatabaseField(columnName = "timestamp")
    var timestamp: Date? = null,

    @DatabaseField(canBeNull = false, id = true)
    val id: String = newId(username, articleGuid, chapterGuid)) {

    companion object {
        /**
         * Builds an id from username, article guid and chapter guid plus a random UUID, so two
         * records with the same three values still get distinct ids, and a null part appears as
         * the text null; for example, u1, a1 and c1 give u1_a1_c1_ followed by the UUID.
         */
        fun newId(username: String?, articleGuid: String?, chapterGuid: String?) =
            "${username}_${articleGuid}_${chapterGuid}_${UUID.randomUUID()}"
    }
}
