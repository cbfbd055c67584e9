package app.mylist.listcover

import app.article.display.ArticleSortOrder
import app.core.observable.ObservableValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Builds the list cover item for a list; every argument is passed through unchanged, so events
 * from the cover arrive on the given channel.
 */
fun createListCoverViewModel(
    listGuid: String,
    listCoverUiEvent: Channel<ListCoverUiEvent>,
    isAddButtonEnabled: ObservableValue<Boolean>,
    currentSort: ObservableValue<ArticleSortOrder?>,
    scope: CoroutineScope
): ListCoverAdapterItem = ListCoverAdapterItem(listGuid, listCoverUiEvent, isAddButtonEnabled, currentSort, scope)
