/*
 * Holds loaded article text with its chat characters, the last conversation and character IDs, and
 * optional decryption key data.
 */
package com.dorvoza.readawrite.business.articles.model

import app.articles.usecase.GetContent
import app.chatnovel.message.ChatCharacter

class ArticleContent(
    val content: String,
    val characters: List<ChatCharacter>,
    val lastIdConversation: Int?,
    val lastIdCharacter: Int?,
    val decryptionKeyData: GetContent.DecryptionKeyData?,
) {
    companion object {
        /**
         * Blank placeholder with empty text, an empty character list and every nullable field
         * null.
         */
        fun empty(): ArticleContent = ArticleContent(
            content = "",
            characters = emptyList(),
            lastIdConversation = null,
            lastIdCharacter = null,
            decryptionKeyData = null
        )
    }
}
