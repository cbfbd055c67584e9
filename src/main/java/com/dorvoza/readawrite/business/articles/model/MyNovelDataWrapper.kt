/*
 * Gathers the answers of three loads for a novel: the article, its intro and the collaborator
 * verify code. Each load sets a finished flag and either data or an error message. isSuccess needs
 * all three flags set and the data present.
 */
package com.dorvoza.readawrite.business.articles.model

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGenerateInvitationVerifyCode

class MyNovelDataWrapper(
    var article: Article? = null,
    var content: String? = null,
    var collaboratorVerifyCodeAndEnable: PublisherGenerateInvitationVerifyCode.Data? = null,
    var isArticleFinished: Boolean = false,
    var isArticleIntroFinished: Boolean = false,
    var isCollabVerifyCodeFinished: Boolean = false,
    var articleErrorMessage: String? = null,
    var articleIntroErrorMessage: String? = null,
    var collabVerifyCodeErrorMessage: String? = null,
    var isResponded: Boolean = false
) {

    private fun isFinishMultipleRequest(): Boolean {
        return this.isArticleFinished && this.isArticleIntroFinished && this.isCollabVerifyCodeFinished
    }

    private fun isHasAllData(): Boolean {
        // The verify code is not checked here, so collaboratorVerifyCodeAndEnable may stay null
        // and isSuccess can still be true.
        return this.article != null && this.content != null
    }

    fun isSuccess(): Boolean {
        return this.isFinishMultipleRequest() && this.isHasAllData()
    }
}
