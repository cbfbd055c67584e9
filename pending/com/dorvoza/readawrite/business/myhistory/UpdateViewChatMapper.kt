/*
 * Turns stored update-view chat records into API payloads and picks the most recent record.
 */
package com.dorvoza.readawrite.business.myhistory

import com.dorvoza.readawrite.dataaccess.localdb.UpdateViewChatDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleUpdateViewChat

fun List<UpdateViewChatDBRecord>.findLatestUpdateView(): UpdateViewChatDBRecord? {
    // A missing timestamp counts as 0, so it loses to any dated record; an empty list gives null
    // and ties keep the first match.
    return this.maxByOrNull { it.timestamp?.time ?: 0L }
}

fun List<UpdateViewChatDBRecord>.toArticleUpdateViewChats(): List<ArticleUpdateViewChat> {
    return this
        .sortedBy { it.timestamp?.time ?: 0L }
        .mapNotNull { item ->
            val articleGuid = item.articleGuid
            val chapterGuid = item.chapterGuid

            // Records without an article or chapter GUID are dropped; the sort above puts undated
            // records first, then oldest to newest.
            if (articleGuid != null && chapterGuid != null) {
                ArticleUpdateViewChat(
                    articleGuid = articleGuid,
                    chapterGuid = chapterGuid,
                    totalClickReadMessageCount = item.totalClickReadMessageCount,
                    bubbleCount = item.currentBubbleIndex,
                    isReachLastMessage = if (item.isReachLastMessage) 1 else 0,
                    isChatMessage = if (item.isChatMessage) 2 else 0,
                )
            } else {
                null
            }
        }
}
