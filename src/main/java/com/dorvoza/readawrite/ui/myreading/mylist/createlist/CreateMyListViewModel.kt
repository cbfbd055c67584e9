package com.dorvoza.readawrite.ui.myreading.mylist.createlist

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chatnovel.social.ActionHandler
import app.chatnovel.social.CharacterPickCallback
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelSocialChooseImageCharacterViewModel
import app.callback3.failure
import app.callback3.success
import app.createlist.thumbnail.CreateListThumbnailItem
import app.createlist.thumbnail.PrivacyItem
import app.createlist.thumbnail.TitleInputItem
import app.mylist2.PlaceholderItem
import app.utils.UiHelper
import app.utils.toErrorMessage
import com.dorvoza.readawrite.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The create-list form: name, description, visibility and cover rows, saved through MyListManager.
 * With a [currentListGuid] the form edits that list; without one it creates a new list.
 */
class CreateMyListViewModel(private val currentListGuid: String?) : ViewModel(), ActionHandler {

    private val myListManager = ManagerLocator.getMyListManager()

    /**
     * Set by every edit of a row, so the screen asks before leaving a changed form.
     */
    val loading = ObservableBoolean(false)

    /**
     * Save is possible once the name is not empty.
     */
    val enabled = ObservableBoolean(false)

    private val savingFlow = MutableStateFlow(false)
    val savingState: StateFlow<Boolean> = savingFlow.asStateFlow()

    val titleField = TitleInputItem(
        title = UiHelper.getString(R.string.create_list_name_title),
        descriptionHint = UiHelper.getString(R.string.create_list_name_hint),
        maxLength = TITLE_MAX_LENGTH,
        isDataChange = loading,
        isValid = enabled
    )

    val descriptionField = TitleInputItem(
        title = UiHelper.getString(R.string.create_list_description_title),
        descriptionHint = UiHelper.getString(R.string.create_list_description_hint),
        maxLength = DESCRIPTION_MAX_LENGTH,
        lines = DESCRIPTION_LINES,
        isDataChange = loading
    )

    val visibilityField = PrivacyItem(loading)

    val coverPicker = CreateListThumbnailItem(loading)

    val navigation = PlaceholderItem()

    private val eventChannel = Channel<CreateListEvent>(Channel.BUFFERED)
    val eventFlow: Flow<CreateListEvent> = eventChannel.receiveAsFlow()

    /**
     * The cancel icon takes the same path as a back press.
     */
    fun onCancelClick() {
        eventChannel.trySend(CreateListEvent.Submit)
    }

    /**
     * The form's rows take it as their action handler: the cover row's close button takes the same
     * path as the cancel icon. The picker members of the handler have nothing to pick here.
     */
    override fun dismiss() = onCancelClick()

    override fun cancel() = onCancelClick()

    override fun setListener(listener: CharacterPickCallback?) {}

    override fun onCharacterSelected(item: ChatNovelSocialChooseImageCharacterViewModel) {}

    fun onClickSaveButton() {
        val listName = titleField.getTextValue().get().orEmpty()
        // A second tap while a save runs, or a save with no name, does nothing.
        if (savingFlow.value || listName.isBlank()) return
        val listDescription = descriptionField.getTextValue().get().orEmpty()
        val isPublic = visibilityField.getPublicFlag().get()
        val thumbnail = coverPicker.getSourceFile()
        val useAutoThumbnail = coverPicker.isAuto

        savingFlow.value = true
        viewModelScope.launch {
            val listGuid = currentListGuid
            val result = if (listGuid == null) {
                myListManager.createListSuspend(
                    listName, listDescription, isPublic, thumbnail, emptyList(),
                    0, "", "", useAutoThumbnail
                ).fold(onFailure = { it.failure() }, onSuccess = { it.list_guid.success() })
            } else {
                myListManager.createList(
                    listGuid, listName, listDescription, isPublic, thumbnail, emptyList(),
                    0, useAutoThumbnail
                ).fold(onFailure = { it.failure() }, onSuccess = { listGuid.success() })
            }
            savingFlow.value = false
            result.fold(
                onFailure = { error -> eventChannel.send(CreateListEvent.ShowError(error.toErrorMessage())) },
                onSuccess = { savedGuid ->
                    loading.set(false)
                    eventChannel.send(CreateListEvent.Finish)
                    // A new list opens on its own page; an edited one goes back to the page that
                    // opened the form.
                    if (currentListGuid == null) {
                        eventChannel.send(CreateListEvent.GoToDetail(savedGuid))
                    }
                    eventChannel.send(CreateListEvent.Dismiss)
                }
            )
        }
    }

    companion object {
        private const val TITLE_MAX_LENGTH = 50
        private const val DESCRIPTION_MAX_LENGTH = 200
        private const val DESCRIPTION_LINES = 4
    }
}
