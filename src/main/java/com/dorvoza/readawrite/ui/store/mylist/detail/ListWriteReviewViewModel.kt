package com.dorvoza.readawrite.ui.store.mylist.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.utils.CountFormatter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the review an owner writes for one article of a list (layout fragment_write_review_list).
 * Sending saves the text through the list manager, whose review flow updates the list's rows.
 */
class ListWriteReviewViewModel(
    private val listGuid: String,
    private val articleGuid: String,
    review: String,
) : ViewModel() {

    sealed class Event {
        object Dismiss : Event()
        data class ShowError(val message: String) : Event()
    }

    private val listRepository = ManagerLocator.getReportRepository()

    val reviewText = MutableStateFlow(review)

    private val _sendingFlow = MutableStateFlow(false)
    val sendingFlow: StateFlow<Boolean> = _sendingFlow.asStateFlow()

    private val _events = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = _events.receiveAsFlow()

    /**
     * A send while one is running is ignored; on success the dialog closes, on failure it stays
     * open with the text kept.
     */
    fun onClickSend() {
        if (_sendingFlow.value) return
        viewModelScope.launch {
            _sendingFlow.value = true
            // The manager's second parameter goes out as the request's article guid.
            val result = listRepository.userEditArticleListReview(listGuid, articleGuid, reviewText.value)
            _sendingFlow.value = false
            if (result.isFailure) {
                _events.send(Event.ShowError(CountFormatter.getErrorMessage(result.failure!!)))
            } else {
                _events.send(Event.Dismiss)
            }
        }
    }

    fun postDismiss() {
        _events.trySend(Event.Dismiss)
    }

    class Factory(
        private val listGuid: String,
        private val articleGuid: String,
        private val review: String,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ListWriteReviewViewModel(listGuid, articleGuid, review) as T
    }
}
