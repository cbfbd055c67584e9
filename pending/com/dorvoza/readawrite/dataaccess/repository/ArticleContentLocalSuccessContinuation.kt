package com.dorvoza.readawrite.dataaccess.repository

import app.draft.cache.LoadError

/**
 * Reads the article content from the local data source and hands the outcome to the callbacks;
 * used when the local load succeeded.
 *
 * @param draftId The draft ID used to identify the content.
 * @param onSuccess Callback invoked with the byte array when content is successfully found.
 * @param onFailure Callback invoked with the error when content retrieval fails.
 */

internal suspend inline fun DraftChapterRepositoryImpl.articleContentLocalSuccess(
    draftId: String,
    crossinline onSuccess: (ByteArray) -> Unit,
    crossinline onFailure: (LoadError) -> Unit
) {
    // Same local lookup as the failure path; only the caller's situation differs.
    this.localDataSource.getByteArrayFromUrl(draftId).fold(onSuccess = { onSuccess(it) }, onFailure = { onFailure(it) })
}
