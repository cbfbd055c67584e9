/*
 * Pairs one chapter's nullable body text with its nullable talk content.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

data class ChapterContentData(
    val content: String?,
    val talkContent: String?
)
