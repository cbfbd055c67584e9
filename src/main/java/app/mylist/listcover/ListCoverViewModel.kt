/*
 * A factory that builds a ListCoverAdapterItem. It passes the list id, event channel, add-button
 * and sort state flows, and coroutine scope straight through to it.
 */
package app.mylist.listcover

import app.article.display.ArticleSortOrder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

fun createListCoverViewModel(
    listGuid: String,
    listCoverUiEvent: Channel<ListCoverUiEvent>,
    isAddButtonEnabled: StateFlow<Boolean>,
    currentSort: StateFlow<ArticleSortOrder>,
    scope: CoroutineScope
): ListCoverAdapterItem = ListCoverAdapterItem(listGuid, listCoverUiEvent, isAddButtonEnabled, currentSort, scope)
