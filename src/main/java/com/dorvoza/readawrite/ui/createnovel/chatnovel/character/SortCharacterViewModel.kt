/*
 * Backs a screen where an article's characters are reordered, checked and removed, then saved to
 * the server. The list lives in LiveData backed by SavedStateHandle. Each checkbox callback sets
 * item state, then recomputes the delete-button state and then the select-all flag, because the
 * select-all check reads the button state. Confirming with items checked drops them and queues
 * their cover URLs. Confirming with none checked saves the whole list and, on success, hands the
 * queued URLs to a preference store. The list can also be stashed as JSON in app preferences and
 * restored once.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import android.widget.CheckBox
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chatnovel.reader.CreateChatNovelCharacterModel
import app.chatnovel.reader.toCharacterDataList
import app.chatnovel.reader.toCharacterModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.preference.PreferenceCharacterImageUrlToDelete
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.mapToBusinessModels
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.utils.AppPreferences
import app.callback3.ManagerLocator
import kotlinx.coroutines.launch
import app.chatnovel.message.toChatNovelCharacters
import app.binding.adapters.ResourceUtils
import app.utils.SingleLiveEvent
import app.utils.CountFormatter
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.removeImageUrlDimension
import kotlinx.coroutines.NonCancellable

class SortCharacterViewModel(
    private val state: SavedStateHandle,
    loadingStateViewModel: StatusContract,
) : ViewModel(), StatusContract by loadingStateViewModel {
    companion object {
        /**
         * Preference key for the JSON snapshot written by saveCharacterList and read then removed
         * by restoreCharacterList.
         */
        private const val tempListKey = "sort_character_temp_list"
    }

    private val articleRepository = ManagerLocator.getArticleManager()

    /**
     * Read once at construction; if the key is absent, articleType is null, and isNovel below is
     * then true.
     */
    private val articleType = state.get<SelectArticleType>("articleTypeKey")?.articleType

    private val initialData = state.get<CreateNovelCharacterInitialData>("initDataKey")
    private val initialId = initialData?.articleGuid
    private val initialTitle = initialData?.introContent

    /**
     * Cover URLs of removed characters, without dimensions. They are held in memory only, not in
     * the SavedStateHandle, and are cleared only after a successful save.
     */
    private val imageUrlsToDelete = mutableListOf<String>()

    private val characterListData: MutableLiveData<List<SortCharacterItemViewModel>> =
        state.getLiveData("characterList")
    val characterList: LiveData<List<SortCharacterItemViewModel>> = characterListData

    val loadingVisible = SingleLiveEvent<Boolean>()

    val message = SingleLiveEvent<String>()

    val removedCharacterKey = SingleLiveEvent<String>()

    val showDialogEvent = SingleLiveEvent<() -> Unit>()

    val selectionState =
        ObservableField<DeleteButtonState>(DeleteButtonState.CancelButtonState)

    /**
     * True for every article type except Chat, including a null type.
     */
    val isNovel = articleType != SelectArticleType.ArticleType.Chat

    val selectAllChecked = ObservableBoolean(false)

    val layoutId = ResourceUtils.resolveAttribute(com.dorvoza.readawrite.R.attr.theme_attr_value)

    fun setLoadingVisible(visible: Boolean) {
        loadingVisible.postValue(visible)
    }

    /**
     * Rebuilt from the current list on every read; null while the list has no value.
     */
    val characterModels: List<CreateChatNovelCharacterModel>?
        get() = characterList.value?.let { toCreateCharacterModels(it) }

    private fun toCreateCharacterModels(
        list: List<SortCharacterItemViewModel>
    ): List<CreateChatNovelCharacterModel> {
        return list.map { CreateChatNovelCharacterModel(it.characterModel) }
    }

    /**
     * Applies the select-all checkbox state to every item before recomputing the derived states.
     */
    fun onSelectAllChecked(checkbox: CheckBox) {
        characterList.value?.forEach { itemViewModel ->
            itemViewModel.checkedState.set(checkbox.isChecked)
        }
        updateSelectionState()
        updateSelectAllState()
    }

    fun onCharacterChecked(itemViewModel: SortCharacterItemViewModel, checkbox: CheckBox) {
        itemViewModel.checkedState.set(checkbox.isChecked)
        updateSelectionState()
        updateSelectAllState()
    }

    /**
     * Returns 0 when the list has no value.
     */
    private fun countCheckedCharacters(): Int {
        return characterList.value?.filter { it.checkedState.get() }?.size ?: 0
    }

    /**
     * Example: with 5 items and 2 checked, the list becomes the 3 unchecked items and 2 URLs are
     * queued. No remaining item is checked, so the button reverts to Cancel and select-all turns
     * off.
     */
    private fun confirmSelection() {
        val remaining = characterList.value?.filter { !it.checkedState.get() }.orEmpty()
        val selectedImageUrls = characterList.value
            ?.filter { it.checkedState.get() }
            ?.map { it.getCoverUrl().removeImageUrlDimension() }
        selectedImageUrls?.let {
            imageUrlsToDelete.addAll(it)
        }
        characterListData.setValue(remaining)
        updateSelectionState()
        updateSelectAllState()
    }

    private fun updateSelectionState() {
        val checkedCount = countCheckedCharacters()
        selectionState.set(
            if (checkedCount > 0) DeleteButtonState.DeleteItemState(checkedCount)
            else DeleteButtonState.CancelButtonState
        )
    }

    /**
     * Select-all is set only when the checked count equals the list size: 3 of 3 gives true, 2 of
     * 3 gives false. An empty list never reaches DeleteItemState, so it stays false.
     */
    private fun updateSelectAllState() {
        val deleteState = selectionState.get()
        val isFullySelected = deleteState is DeleteButtonState.DeleteItemState &&
            characterList.value?.let { list -> deleteState.selectItemCount == list.count() } == true
        selectAllChecked.set(isFullySelected)
    }

    /**
     * The same button deletes the checked rows in delete mode and otherwise saves the current
     * order; it does nothing if the list is unset.
     */
    fun onConfirmClicked() {
        val currentSelectionState = selectionState.get()
        if (currentSelectionState is DeleteButtonState.DeleteItemState) {
            confirmSelection()
        } else {
            val characters = characterModels ?: return
            addCharactersToServer(characters)
        }
    }

    private fun addCharactersToServer(characters: List<CreateChatNovelCharacterModel>) {
        // Avoid multiple clicks
        if (visibility.value == true) return

        // Without an article id, nothing is sent and the loading state is left untouched.
        val id = initialId ?: return

        show()

        // NonCancellable lets the save and its cleanup finish even if viewModelScope is cancelled
        // while the request is running.
        viewModelScope.launch(NonCancellable) {
            val result = articleRepository.saveChatNovelCharacters(
                id,
                characters,
                0,
                characters.size,
                initialTitle.orEmpty(),
                articleType is SelectArticleType.ArticleType.Chat,
                initialData?.introEnabled ?: false
            )
            // On failure the queued URLs are kept, so a later successful save still records them.
            if (result.isFailure) {
                hide()
                postMessage(CountFormatter.getErrorMessage(result.failure!!))
            } else {
                removedCharacterKey.postValue(id)
                setLoadingVisible(false)
                hide()
                val preferenceImageUrlToDelete: PreferenceCharacterImageUrlToDelete =
                    PreferenceCharacterImageUrlToDelete()
                // URLs are stored under the article id before the in-memory queue is emptied.
                preferenceImageUrlToDelete.addImageUrls(id, imageUrlsToDelete)
                imageUrlsToDelete.clear()
            }
        }
    }

    /**
     * Restores the stashed snapshot, reusing the current first item's thumbnailEdition, or 0 when
     * the list is empty. The key is removed afterwards, so each snapshot can be restored only
     * once.
     */
    fun restoreCharacterList() {
        val gson = Gson()
        val type = object : TypeToken<List<ChatNovelCharacterData>>() {}.type
        val raw = AppPreferences.getPrefStringOrEmpty(tempListKey)
        val characters = gson.fromJson<List<ChatNovelCharacterData>>(raw, type)
        val chatNovelCharacters = mapToBusinessModels(characters)
        val latestEdition =
            characterList.value?.firstOrNull()?.characterModel?.thumbnailEdition
        characterListData.setValue(
            chatNovelCharacters
                .toCharacterModels(true, latestEdition ?: 0)
                .toSortItems()
        )
        AppPreferences.removePref(tempListKey)
    }

    /**
     * Converts the models back to character data for JSON; a missing list is stored as an empty
     * JSON array.
     */
    fun saveCharacterList() {
        val gson = Gson()
        val models = characterModels
        AppPreferences.putString(
            tempListKey,
            gson.toJson(
                (models ?: emptyList())
                    .toCharacterModels()
                    .toCharacterDataList()
                    .toChatNovelCharacters()
            )
        )
    }

    fun postMessage(value: String) {
        message.postValue(value)
    }

    /**
     * Example: [A,B,C,D] moved from 0 to 2 becomes [B,C,D] after the removal and [B,C,A,D] after
     * the insert. Both positions must be valid indices of the list. A new list is set so observers
     * see the change.
     */
    fun moveCharacter(fromPosition: Int, toPosition: Int) {
        characterListData.value?.toMutableList()?.let { list ->
            val item = list[fromPosition]
            list.removeAt(fromPosition)
            list.add(toPosition, item)
            // Runs after the move so the renumbering sees the final order.
            list.renumberItems()
            characterListData.setValue(list)
        }
    }
}
