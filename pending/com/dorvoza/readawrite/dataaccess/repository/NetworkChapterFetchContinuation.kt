package com.dorvoza.readawrite.dataaccess.repository

import com.dorvoza.readawrite.business.articles.DraftRepository
import app.callback3.Result
/**
 * Loads the draft chapter from the network.
 *
 * @param articleId The ID of the article to fetch chapters for
 * @param draftId The ID of the draft to fetch chapters for
 * @return Result of the network load
 */
internal suspend inline fun DraftChapterRepositoryImpl.networkChapterFetch(
    articleId: Int,
    draftId: String,
    draftKey: String,
    forceRefresh: Boolean
) : Result<DraftChapterRepositoryImpl.NetworkResult, DraftRepository.DraftSnapshot> = getFromNetworkInternal(
    articleId = articleId,
    articleChapterId = draftId,
    draftKey = draftKey,
    forceRefresh = forceRefresh
)
