package com.dorvoza.readawrite.dataaccess.repository

import app.draft.cache.LoadError
import com.dorvoza.readawrite.business.articles.DraftRepository
import app.callback3.Result
/**
 * Loads the draft chapter from the local store.
 *
 * @param draftId The ID of the draft to load
 * @return Result of the local load
 */

internal suspend inline fun DraftChapterRepositoryImpl.localChapterFetch(
    draftId: String
) : Result<LoadError, DraftRepository.DraftSnapshot> = getFromLocalInternal(
    articleId = draftId,
)
