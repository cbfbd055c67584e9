/*
 * Gathers the answers of two loads for a chat novel, the article and its intro; each load sets its
 * finished flag and either its data or an error message. isSuccess needs both flags set and the
 * data present.
 */
package com.dorvoza.readawrite.business.articles.model

import app.chatnovel.message.ChatCharacter

class MyChatNovelDataWrapper(
        var article: Article? = null,
        var content: String? = null,
        var characters: MutableList<ChatCharacter>? = null,
        var isArticleFinished: Boolean = false,
        var isArticleIntroFinished: Boolean = false,
        var articleErrorMessage: String? = null,
        var articleIntroErrorMessage: String? = null,
        var isResponded: Boolean = false
) {

    private fun isFinishMultipleRequest(): Boolean {
        return this.isArticleFinished && this.isArticleIntroFinished
    }

    private fun isHasAllData(): Boolean {
        // Either characters or content is enough, so an article with characters and null content
        // counts as complete.
        return this.article != null && (this.characters != null || this.content != null)
    }

    fun isSuccess(): Boolean {
        return this.isFinishMultipleRequest() && this.isHasAllData()
    }
}
