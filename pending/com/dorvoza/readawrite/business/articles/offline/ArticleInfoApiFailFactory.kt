package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError as GenericWebServiceFailure
/**
 * Stateless wrapper that tags a web-service failure as an article-info API failure.
 */
private object ArticleInfoApiFailFactory : Function1<GenericWebServiceFailure, OfflineDownloadFailure.ArticleInfoApiFail> {

    override fun invoke(failure: GenericWebServiceFailure): OfflineDownloadFailure.ArticleInfoApiFail {
        return OfflineDownloadFailure.ArticleInfoApiFail(failure)
    }
}
