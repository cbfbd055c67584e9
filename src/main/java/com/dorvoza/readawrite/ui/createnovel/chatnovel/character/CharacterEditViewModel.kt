/*
 * Holds the state of one character editor, keeping name, description, hidden flag, image URLs and
 * cover type in a SavedStateHandle so they outlive recreation. Screens bind to the LiveData fields
 * and call the click handlers, and results go out as one-shot events: character data followed by
 * save completion, cancel, dismiss, errors, and the URL of a replaced image. Choosing an image
 * uploads it through the article manager. The callback stores the returned URLs and cover type,
 * then rebuilds the cover item shown on screen. Construction draws the cover once from whatever
 * URLs the handle already holds.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.chatnovel.reader.CreateChatNovelCharacterModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback
import com.dorvoza.readawrite.dataaccess.preference.PreferenceCharacterImageUrlToDelete
import app.callback3.ManagerLocator
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import app.utils.UriUtils
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSource

class CharacterEditViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val nameState: MutableLiveData<String> =
        savedStateHandle.getLiveData(NAME_EXTRA, "")

    val descriptionState: MutableLiveData<String> =
        savedStateHandle.getLiveData(DESCRIPTION_EXTRA, "")

    val hiddenState: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData<Boolean>(HIDDEN_EXTRA, false)

    /**
     * Defaults to -1 when no id was passed in, and is copied unchanged into every saved model.
     */
    private val characterId: Int =
        savedStateHandle.get<Int>(CHARACTER_ID_EXTRA) ?: -1

    private val articleGuid: String =
        savedStateHandle.get<String>(ARTICLE_GUID_EXTRA).orEmpty()

    /**
     * Never changed here; it is only passed through into the saved model.
     */
    private val canDelete: Boolean =
        savedStateHandle.get<Boolean>(IS_CAN_DELETE_EXTRA) ?: false

    /**
     * Cover item the screen renders, rebuilt by updateCoverImage and exposed read-only below.
     */
    private val characterUiState = MutableLiveData<ImageItem?>()

    val characterUiStateLive: LiveData<ImageItem?> = characterUiState

    val errorMessageEvent = SingleLiveEvent<String>()

    val saveCompleteEvent = SingleLiveEvent<Unit>()

    val cancelEvent = SingleLiveEvent<Unit>()

    val characterDataEvent = SingleLiveEvent<CreateChatNovelCharacterModel>()

    val dismissEvent = SingleLiveEvent<Unit>()

    /**
     * Carries the normalized previous 1X URL when an upload replaces an existing image.
     */
    val deletedImageUrlEvent = SingleLiveEvent<String>()

    val loadingState =
        MutableLiveData(false)

    /**
     * Backed by the handle rather than a field, so the value survives recreation; an absent key
     * reads as an empty string.
     */
    private var imageUrl1X: String
        get() = savedStateHandle.get<String>(IMAGE_URL_1X_EXTRA).orEmpty()
        set(value) {
            savedStateHandle[IMAGE_URL_1X_EXTRA] = value
        }

    private var imageUrl2X: String
        get() = savedStateHandle.get<String>(IMAGE_URL_2X_EXTRA).orEmpty()
        set(value) {
            savedStateHandle[IMAGE_URL_2X_EXTRA] = value
        }

    val defaultCoverResValue: Int =
        ResourceUtils.resolveAttr(R.attr.cover_fill)

    /**
     * Runs after the properties above are initialised, so the cover reflects URLs restored from
     * the handle.
     */
    init {
        revealCurrentImageOnScreen()
    }

    // region Save State Handle
    private var unPromotedCoverTypeState: UnPromotedCoverType
        get() = UnPromotedCoverType.fromTypeValue(
            savedStateHandle.get(UN_PROMOTED_COVER_TYPE_EXTRA) ?: 0
        )
        set(value) {
            // Only the numeric type is stored, and a missing key reads back as fromTypeValue(0).
            // With no backing field, this property can be read from init even though it is
            // declared below it.
            savedStateHandle[UN_PROMOTED_COVER_TYPE_EXTRA] = value.type
        }

    /**
     * Turns loading on, uploads the chosen image for articleGuid and applies the result in the
     * callback; loading is turned off on success and failure alike.
     */
    fun onImageSelected(selectedImage: Uri) {
        setLoading(true)
        ManagerLocator.getArticleManager()
            .uploadImage(
                selectedImage,
                1,
                articleGuid,
                null,
                object : IUploadImageCallback {
                    // The parameter names shadow the properties, which is why the properties are
                    // reached through this@CharacterEditViewModel below.
                    override fun onResponseReceived(
                        imageUrl1X: String,
                        imageUrl2X: String,
                        type: UnPromotedCoverType
                    ) {
                        // In both branches the new 1X URL is recorded under articleGuid in
                        // PreferenceCharacterImageUrlToDelete; only when an old 1X URL exists is
                        // its normalized form also published on deletedImageUrlEvent.
                        if (this@CharacterEditViewModel.imageUrl1X.isNullOrEmpty()) {
                            PreferenceCharacterImageUrlToDelete()
                                .addImageUrl(articleGuid, CountFormatter.normalize(imageUrl1X))
                        } else {
                            deletedImageUrlEvent.value = CountFormatter.normalize(
                                this@CharacterEditViewModel.imageUrl1X
                            )

                            PreferenceCharacterImageUrlToDelete()
                                .addImageUrl(
                                    articleGuid,
                                    CountFormatter.normalize(imageUrl1X)
                                )
                        }

                        // The file behind the selected Uri is deleted once the upload has
                        // answered, here and in onFailure.
                        UriUtils.deleteFile(selectedImage)

                        val showCensoredCover = ManagerLocator.getSettingManager()
                            .isShowAllCoverEnabled

                        // The cover type derives the displayed URL from the 2X URL and the
                        // show-all-covers setting, rather than using the URL as is.
                        val newCoverUrl = type
                            .getBindingAdapterUrl(imageUrl2X, showCensoredCover)

                        // Persisted before redrawing, so a recreated model restores the same
                        // image.
                        this@CharacterEditViewModel.imageUrl1X = imageUrl1X
                        this@CharacterEditViewModel.imageUrl2X = imageUrl2X
                        unPromotedCoverTypeState = type

                        updateCoverImage(newCoverUrl)
                        setLoading(false)
                    }

                    // Stored URLs and cover type are left as they were; only the message is
                    // surfaced.
                    override fun onFailure(
                        code: Int,
                        failureDescription: String,
                        e: Throwable
                    ) {
                        UriUtils.deleteFile(selectedImage)

                        emitErrorMessage(failureDescription)
                        setLoading(false)
                    }
                }
            )
    }

    /**
     * With a name, the character is built and emitted; with a null or empty name, only completion
     * is signalled and no model is produced.
     */
    fun onSaveClicked() {
        if (nameState.value.isNullOrEmpty()) {
            // Nothing to save without a name
            emitSaveComplete()
        } else {
            saveCharacter()
        }
    }

    /**
     * Does nothing if the value is null, which the handle default of false normally prevents.
     */
    fun toggleHidden() {
        hiddenState.value?.let {
            hiddenState.value = !it
        }
    }

    fun onBackPressed() {
        emitDismiss()
    }

    /**
     * Same as onSaveClicked, except that a missing name sends cancelEvent instead of
     * saveCompleteEvent.
     */
    fun onDoneClicked() {
        if (nameState.value.isNullOrEmpty()) {
            // Without a name, leave without saving
            emitCancel()
        } else {
            saveCharacter()
        }
    }

    fun emitSaveComplete() {
        saveCompleteEvent.value = Unit
    }

    private fun emitCancel() {
        cancelEvent.value = Unit
    }

    private fun emitCharacterData(character: CreateChatNovelCharacterModel) {
        characterDataEvent.value = character
    }

    private fun emitDismiss() {
        dismissEvent.value = Unit
    }

    private fun emitErrorMessage(message: String) {
        errorMessageEvent.value = message
    }

    private fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    private fun updateCoverImage(imageUrl: String) {
        // Picks a placeholder by font size level: 1 gives the 200 drawable, 3 gives the 300 one,
        // and any other level, such as 2, gives the 150 one.
        val placeholderRes = when (ResourceUtils.getFontSizeLevel()) {
            1 -> R.drawable.chat_novel_default_character_cover_200
            3 -> R.drawable.chat_novel_default_character_cover_300
            else -> R.drawable.chat_novel_default_character_cover_150
        }

        characterUiState.value = ImageItem(
            CoverImages(
                if (imageUrl.isNotEmpty()) {
                    ImageSource.NetworkImageSource(imageUrl)
                } else {
                    ImageSource.LocalResourceImageSource(placeholderRes)
                },
                lightResId = placeholderRes,
                darkSource = ImageSource.LocalResourceImageSource(placeholderRes)
            ),
            imageStyle = ImageCensorship(
                unPromotedCoverTypeState.type,
                ManagerLocator.getSettingManager().isShowAllCoverEnabled,
                UnPromotedCoverStrictMode.coverStrictMode
            ),
            shape = CornerShape.Square
        )
    }

    /**
     * Prefers the 2X URL and falls back to 1X; if both are empty, the placeholder is shown.
     */
    private fun revealCurrentImageOnScreen() {
        if (imageUrl2X.isEmpty()) {
            updateCoverImage(imageUrl1X)
        } else {
            updateCoverImage(imageUrl2X)
        }
    }

    /**
     * A null name, description or hidden flag becomes an empty string or false.
     */
    private fun saveCharacter() {
        emitCharacterData(
            CreateChatNovelCharacterModel(
                characterId,
                nameState.value.orEmpty(),
                descriptionState.value.orEmpty(),
                this.imageUrl1X,
                this.imageUrl2X,
                this.unPromotedCoverTypeState,
                hiddenState.value ?: false,
                canDelete
            )
        )
        // Completion is signalled only after the character data has been emitted.
        emitSaveComplete()
    }

    /**
     * Keys into the handle; values passed under these keys seed the editor's initial state.
     */
    companion object {
        const val NAME_EXTRA = "name"
        const val DESCRIPTION_EXTRA = "description"
        const val HIDDEN_EXTRA = "hidden"
        const val CHARACTER_ID_EXTRA = "characterId"
        const val ARTICLE_GUID_EXTRA = "articleGuid"
        const val IS_CAN_DELETE_EXTRA = "isCanDelete"
        const val IMAGE_URL_1X_EXTRA = "imageUrl1X"
        const val IMAGE_URL_2X_EXTRA = "imageUrl2X"
        const val UN_PROMOTED_COVER_TYPE_EXTRA = "unPromotedCoverType"
    }
}
