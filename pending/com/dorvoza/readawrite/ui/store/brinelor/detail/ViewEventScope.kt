package com.dorvoza.readawrite.ui.store.brinelor.detail

import dialog.showAlertDialog
import dialog.showLongNotice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.mylist.listcover.ListCoverUiEvent

/**
 * Collects the view model's flows, each one in its own coroutine launched in the given scope.
 */
class ViewEventScope(private val fragment: NewListDetailFragment) {
    /**
     * Each collector runs in its own coroutine because collect suspends until its flow completes;
     * collecting them in sequence would block every flow after the first.
     */
    suspend fun CoroutineScope.run() {
        launch { ObserveTitleCoroutine(fragment = fragment) }

        launch { LoadStateCoroutine(fragment = fragment) }

        launch { ItemsFlowCoroutine(fragment = fragment) }

        // The job classes below wrap their collector, so they are started by calling run(); the
        // three above are only constructed inside launch.
        launch { CollectUiEventsJob(fragment = fragment).run() }

        launch { CollectListEventsJob(fragment = fragment).run() }

        launch { CollectDialogEventsJob(fragment = fragment).run() }
    }

    /**
     * Forwards every UiEvent from the view model to the matching fragment call, in emission order.
     */
    class CollectUiEventsJob(private val fragment: NewListDetailFragment) {
        suspend fun run() {
            // Suspends for as long as uiEvents keeps emitting, and ends only when the flow
            // completes or the launching scope is cancelled.
            fragment.viewModel.uiEvents.collect(UiEventCollector(fragment = fragment))
        }

        class UiEventCollector(private val fragment: NewListDetailFragment) : FlowCollector<UiEvent> {
            override suspend fun emit(value: UiEvent) {
                handleEvent(value)
            }

            suspend fun handleEvent(uiEvent: UiEvent) {
                // The when has no else branch, so adding a UiEvent subtype needs a new branch here
                // as well.
                when (uiEvent) {
                    is UiEvent.ShowBookmarkMenu -> fragment.showBookmarkMenu(uiEvent.anchorView, uiEvent.ignoreBookmarkArticle)
                    is UiEvent.ShowToast -> fragment.showToast(uiEvent.message)
                    is UiEvent.ShowLoginDialog -> fragment.showLoginDialog(uiEvent.returnTagId)
                    is UiEvent.ShowArticleMenu -> fragment.showArticleMenu(uiEvent.articleContent, uiEvent.anchorView)
                    is UiEvent.OpenArticle -> fragment.openArticle(uiEvent.articleContent)
                    is UiEvent.ShowAlertDialog -> fragment.showAlertDialog(uiEvent.message, uiEvent.buttons)
                    // With no loading controller attached, loading events are dropped and no error
                    // is raised.
                    UiEvent.HideLoading -> fragment.loadingController?.hideLoading()
                    UiEvent.OpenOptionsMenu -> fragment.openOptionsMenu()
                    UiEvent.ShowLoading -> fragment.loadingController?.showLoading()
                    is UiEvent.ShowArticleActions -> fragment.showArticleActions(uiEvent.articleGuid)
                    is UiEvent.ShowBookmarkDialog -> fragment.showBookmarkDialog(uiEvent.ignoreBookmarkArticle)
                    UiEvent.GoBack -> fragment.goBack()
                }
            }
        }
    }

    /**
     * Forwards list cover events such as rating, sharing, editing and sorting to the fragment.
     */
    class CollectListEventsJob(private val fragment: NewListDetailFragment) {
        suspend fun run() {
            fragment.viewModel.listCoverEvents.collect(ListEventCollector(fragment = fragment))
        }

        class ListEventCollector(private val fragment: NewListDetailFragment) : FlowCollector<ListCoverUiEvent> {
            override suspend fun emit(value: ListCoverUiEvent) {
                handleEvent(value)
            }

            suspend fun handleEvent(listCoverUiEvent: ListCoverUiEvent) {
                when (listCoverUiEvent) {
                    is ListCoverUiEvent.ShowLoginDialog -> fragment.showLoginDialog(listCoverUiEvent.actionTag)
                    is ListCoverUiEvent.ShowRatingContentDialog -> fragment.showRatingContentDialog(listCoverUiEvent.ratingInfo, listCoverUiEvent.anchor)
                    // The rating success event carries no data, so the fragment only shows a fixed
                    // long notice.
                    ListCoverUiEvent.ShowRatingSuccessDialog -> fragment.showLongNotice()
                    is ListCoverUiEvent.GoToEditMyListPage -> fragment.goToEditMyListPage(
                        listCoverUiEvent.guid,
                        listCoverUiEvent.title,
                        listCoverUiEvent.desc,
                        listCoverUiEvent.thumbnailType,
                        listCoverUiEvent.isPublic)
                    is ListCoverUiEvent.ShareList -> fragment.shareList(listCoverUiEvent.shareData)
                    is ListCoverUiEvent.ShowToast -> fragment.showToast(listCoverUiEvent.message)
                    ListCoverUiEvent.OpenSortDialog -> fragment.openSortDialog()
                    is ListCoverUiEvent.GoToPublisherPage -> fragment.goToPublisherPage(listCoverUiEvent.publisherId)
                    is ListCoverUiEvent.ShowTitleDialog -> fragment.showTitleDialog(listCoverUiEvent.title, listCoverUiEvent.anchor)
                }
            }
        }
    }

    /**
     * Forwards list detail events, the article and review actions, to the fragment.
     */
    class CollectDialogEventsJob(private val fragment: NewListDetailFragment) {
        suspend fun run() {
            fragment.viewModel.listDetailEvents.collect(DialogEventCollector(fragment = fragment))
        }

        class DialogEventCollector(private val fragment: NewListDetailFragment) : FlowCollector<ListDetailEvent> {
            override suspend fun emit(value: ListDetailEvent) {
                handleEvent(value)
            }

            suspend fun handleEvent(listDetailEvent: ListDetailEvent) {
                // Each branch passes the event's fields to the fragment unchanged.
                when (listDetailEvent) {
                    is ListDetailEvent.GoToArticleDetail -> fragment.goToArticleDetail(listDetailEvent.articleGuid, listDetailEvent.imageCoverUrl, listDetailEvent.showArticleBlocked)
                    is ListDetailEvent.OpenReviewListDialog -> fragment.openReviewListDialog(
                        listDetailEvent.listGuid,
                        listDetailEvent.articleGuid,
                        listDetailEvent.review)
                    is ListDetailEvent.ShowMoreDialog -> fragment.showMoreDialog(listDetailEvent.listGuid, listDetailEvent.articleGuid, listDetailEvent.ownerMyList, listDetailEvent.haveReview)
                    is ListDetailEvent.ShowReviewFullTextDialog -> fragment.showReviewFullTextDialog(listDetailEvent.reviewText)
                }
            }
        }
    }
}
