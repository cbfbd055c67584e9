/*
 * Turns each UserListItem of a paging stream into a MyListItemViewModel row, copying its fields
 * one to one.
 */
package app.mylistitem

import androidx.paging.PagingData
import androidx.paging.map
import app.model3.ListItem2
import app.mylist4.UserListItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every row gets the same text size flow and event channel. A new value in the flow reaches all
 * rows at once, and events from any row arrive on the one channel the caller reads.
 */
internal fun PagingData<UserListItem>.mapToMyListReadingItemViewModel(
    titleTextSizeFlow : MutableStateFlow<Int>,
    _myListItemUiEvent : Channel<MyListUiEvent>
) : PagingData<ListItem2> {
    return map {
        MyListItemViewModel(
            listGuid = it.listGuid,
            listThumbnail = it.listThumbnail,
            listPreview = it.listPreview,
            itemCount = it.itemCount,
            listTitle = it.listTitle,
            listDesc = it.listDesc,
            articleCount = it.articleCount,
            viewCount = it.viewCount,
            isPrivate = it.isPrivate,
            editDate = it.editDate,
            isAutoCreated = it.isAutoCreated,
            textSizeFlow = titleTextSizeFlow,
            _myListItemUiEvent
        )
    }
}
