package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError as GenericWebServiceFailure
/**
 * Stateless wrapper that tags a web-service failure as an article-content API failure.
 */
private object ArticleContentApiFailFactory : Function1<GenericWebServiceFailure, OfflineDownloadFailure.ArticleContentApiFail> {

    override fun invoke(failure: GenericWebServiceFailure): OfflineDownloadFailure.ArticleContentApiFail {
        return OfflineDownloadFailure.ArticleContentApiFail(failure)
    }
}
