/*
 * Routes three event flows from the list detail view model to fragment methods, next to three
 * coroutines that run fragment methods directly. Because run is an extension on CoroutineScope,
 * its six coroutines are children of the caller's scope and end when that scope is cancelled. Each
 * job class looks up the view model through NewListDetailFragment.viewModelOf and collects one
 * flow with its own collector. Each collector's emit passes every value to handleEvent, which maps
 * each event type to a single fragment call.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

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
     * Needs a receiver scope to run in; it returns as soon as the six launches are made and does
     * not wait for them.
     */
    suspend fun CoroutineScope.run() {
        launch { fragment.observeTitle() }

        launch { fragment.loadState() }

        launch { fragment.collectItems() }

        launch { CollectUiEventsJob(fragment = fragment).run() }

        launch { CollectListEventsJob(fragment = fragment).run() }

        launch { CollectDialogEventsJob(fragment = fragment).run() }
    }

    class CollectUiEventsJob(private val fragment: NewListDetailFragment) {
        suspend fun run() {
            // Suspends here for as long as viewEvents keeps emitting, and the view model is looked
            // up once per run.
            NewListDetailFragment.viewModelOf(fragment).viewEvents.collect(UiEventCollector(fragment = fragment))
        }

        class UiEventCollector(private val fragment: NewListDetailFragment) : FlowCollector<ListDetailViewEvent> {
            /**
             * The next value is not handled until handleEvent returns, so events are processed one
             * at a time in order.
             */
            override suspend fun emit(value: ListDetailViewEvent) {
                handleEvent(value)
            }

            suspend fun handleEvent(uiEvent: ListDetailViewEvent) {
                // The when has no else branch, so adding a ListDetailViewEvent subtype needs a new branch here
                // as well.
                when (uiEvent) {
                    // Loading sets the loading flag to true and Success sets it back to false.
                    // Message and ErrorMessage both go to showMessage, Toast and Error both go to
                    // showToast, and Login goes to showError with its action name.
                    ListDetailViewEvent.Loading -> fragment.setLoading(true)
                    is ListDetailViewEvent.Message -> fragment.showMessage(uiEvent.message)
                    is ListDetailViewEvent.ArticleList -> fragment.onClickAddArticles(uiEvent.listGuid, uiEvent.articleGuids)
                    is ListDetailViewEvent.ListItems -> fragment.showEditListSheet(uiEvent.listGuid, uiEvent.articleIconList)
                    is ListDetailViewEvent.Login -> fragment.showError(uiEvent.actionName)
                    is ListDetailViewEvent.Toast -> fragment.showToast(uiEvent.message)
                    is ListDetailViewEvent.Error -> fragment.showToast(uiEvent.message)
                    // The cover and its animation are drawn from coverStateFlow by loadState.
                    ListDetailViewEvent.ShowCover, is ListDetailViewEvent.Animation -> Unit
                    ListDetailViewEvent.Success -> fragment.setLoading(false)
                    is ListDetailViewEvent.ErrorMessage -> fragment.showMessage(uiEvent.message)
                }
            }
        }
    }

    class CollectListEventsJob(private val fragment: NewListDetailFragment) {
        suspend fun run() {
            // listChangeEvents carries ListCoverUiEvent values, unlike the ListDetailViewEvent
            // values of viewEvents.
            NewListDetailFragment.viewModelOf(fragment).listChangeEvents.collect(ListEventCollector(fragment = fragment))
        }

        class ListEventCollector(private val fragment: NewListDetailFragment) : FlowCollector<ListCoverUiEvent> {
            override suspend fun emit(value: ListCoverUiEvent) {
                handleEvent(value)
            }

            suspend fun handleEvent(listCoverUiEvent: ListCoverUiEvent) {
                // ShowRatingSuccessDialog and OpenSortDialog are matched by equality as objects,
                // and every other branch is matched by type and forwards that event's fields.
                when (listCoverUiEvent) {
                    is ListCoverUiEvent.ShowLoginDialog -> fragment.showError(listCoverUiEvent.actionTag)
                    is ListCoverUiEvent.ShowRatingContentDialog -> fragment.showRatingPopup(listCoverUiEvent.ratingInfo, listCoverUiEvent.anchor)
                    // showLongNotice is an extension imported from the dialog package and called
                    // on the fragment.
                    ListCoverUiEvent.ShowRatingSuccessDialog -> fragment.showLongNotice()
                    is ListCoverUiEvent.GoToEditMyListPage -> fragment.openCreateList(
                        listCoverUiEvent.listGuid,
                        listCoverUiEvent.listTitle,
                        listCoverUiEvent.listDesc,
                        listCoverUiEvent.createListThumbnailType,
                        listCoverUiEvent.isPublic)
                    is ListCoverUiEvent.ShareList -> fragment.showShareSheet(listCoverUiEvent.shareData)
                    is ListCoverUiEvent.ShowToast -> fragment.showToast(listCoverUiEvent.message)
                    ListCoverUiEvent.OpenSortDialog -> fragment.openListArticleSortOption()
                    is ListCoverUiEvent.GoToPublisherPage -> fragment.onPublisherClick(listCoverUiEvent.publisherId)
                    is ListCoverUiEvent.ShowTitleDialog -> fragment.showPopupAt(listCoverUiEvent.title, listCoverUiEvent.anchor)
                }
            }
        }
    }

    class CollectDialogEventsJob(private val fragment: NewListDetailFragment) {
        suspend fun run() {
            // uiEvents carries ListDetailEvent values and is a different flow from viewEvents,
            // even though the names are alike.
            NewListDetailFragment.viewModelOf(fragment).uiEvents.collect(DialogEventCollector(fragment = fragment))
        }

        class DialogEventCollector(private val fragment: NewListDetailFragment) : FlowCollector<ListDetailEvent> {
            override suspend fun emit(value: ListDetailEvent) {
                handleEvent(value)
            }

            suspend fun handleEvent(listDetailEvent: ListDetailEvent) {
                // Every branch passes the event's fields to the fragment unchanged and in
                // declaration order.
                when (listDetailEvent) {
                    is ListDetailEvent.GoToArticleDetail -> fragment.goToArticleDetail(listDetailEvent.articleGuid, listDetailEvent.imageCoverUrl, listDetailEvent.showArticleBlocked)
                    is ListDetailEvent.OpenReviewListDialog -> fragment.showReviewList(
                        listDetailEvent.listGuid,
                        listDetailEvent.articleGuid,
                        listDetailEvent.review)
                    is ListDetailEvent.ShowMoreDialog -> fragment.showArticleMoreActionBottomSheet(listDetailEvent.listGuid, listDetailEvent.articleGuid, listDetailEvent.isOwnerMyList, listDetailEvent.haveReview)
                    is ListDetailEvent.ShowReviewFullTextDialog -> fragment.showTextContent(listDetailEvent.reviewText)
                }
            }
        }
    }
}
