/*
 * Builds the continue-reading list's view-state stream, reloading when the reading history changes
 * or a retry arrives, but only while the view is active. History updates whose chapters are all
 * already shown are dropped. The stream restarts for each user from userInfoProvider. Anonymous
 * users get an empty no-connection error instead of loads.
 */
package com.dorvoza.readawrite.business.myhistory

import app.callback3.ApiError
import com.dorvoza.readawrite.business.users.User
import errormessage.toMessage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import storearticle.PromotedArticleItem

class ContinueReadingPagingSource : ArticlePagingSource() {

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun buildViewStateFlow(): Flow<ViewState> {
        val historyChanged = chapterHistoryFlow
            .filter { it.isNotEmpty() }
            .filter { records ->
                val promotedList = when (val viewState = _pagingState.value.lastViewState) {
                    is ViewState.Loaded -> viewState.items
                    is ViewState.Refreshed -> viewState.items
                    is ViewState.ErrorWithItems -> viewState.items
                    else -> null
                }
                    ?.filterIsInstance<PromotedArticleItem>()

                // No reload when every chapter in the history is already shown among the listed items
                if (promotedList?.isNotEmpty() == true) {
                    // Chapter guids of the promoted items in the last shown state, compared with
                    // the history's chapter ids.
                    val promotedGuidList = promotedList.mapTo(mutableSetOf()) { promoted -> promoted.chapterGuid }
                    val chapterList = records.mapNotNullTo(mutableSetOf()) { chapter -> chapter.chapterId }
                    // With {a, b} shown, a history of {a} is skipped and {a, c} reloads. A history
                    // whose records all lack a chapterId is also skipped.
                    if (chapterList.isEmpty() || chapterList.all { guid -> guid in promotedGuidList }) {
                        return@filter false
                    }
                }
                true
            }

        // combine also re-emits the latest records when the view turns active again, so a change
        // made while hidden still reloads.
        val historyWithViewActive = combine(historyChanged, viewActiveFlow) { records, viewActive ->
            records to viewActive
        }

        val retryWithViewActive = combine(retryFlow, viewActiveFlow) { pageIndex: Int, viewActive: Boolean ->
            pageIndex to viewActive
        }

        val reloadTrigger = merge(
            historyWithViewActive.filter { it.second }.map { },
            retryWithViewActive.filter { it.second }.map { }
        )

        return userInfoProvider
            .flatMapLatest { user: User ->
                if (user.isAnonymousUser) {
                    // Clears paging state so the previous user's items are not kept.
                    _pagingState.value = PagingState()
                    flowOf(ViewState.ErrorWithItems(ApiError.NoConnection.toMessage(), emptyList()))
                } else {
                    // mapLatest cancels an unfinished load when a newer trigger arrives.
                    reloadTrigger.mapLatest { loadViewState() }
                }
            }
    }
}
