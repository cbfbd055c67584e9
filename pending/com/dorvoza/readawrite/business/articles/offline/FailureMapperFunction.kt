/*
 * Wraps an OfflineFailureMapper as a plain function, so each ApiError passed in becomes an
 * OfflineDownloadFailure through mapStartDownloadChapterFailure.
 */
package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError as GenericWebServiceFailure
private class FailureMapperFunction(
    private val mapper: OfflineFailureMapper
) : Function1<GenericWebServiceFailure, OfflineDownloadFailure> {

    override fun invoke(failure: GenericWebServiceFailure): OfflineDownloadFailure =
        mapper.mapStartDownloadChapterFailure(failure)
}
