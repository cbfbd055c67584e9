/*
 * Backs a screen where the user sets a replacement name and avatar for an article. The inputs come
 * from SavedStateHandle: article GUID, version, chat flag, the existing YourName and a character.
 * The name and avatar are exposed as editable LiveData. Saves run on Dispatchers.IO through
 * UserManager. Success is reported as a one-shot ConsumableEvent on saveResult, and failures as
 * error message strings on nameLive. A new avatar is stored only if onImagePicked ran before
 * onClickUseYourName; otherwise the existing image path is saved again.
 */
package app.reader.detail

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.briderix.NameErrorType
import app.model3.CornerShape
import app.model3.ImageItem
import app.utils.ArticleListHelper
import app.utils.ConsumableEvent
import app.utils.YourNameAvatarStorage
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.YourName
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.regex.Pattern

class ReplaceYourNameViewModel(stateHandle: SavedStateHandle) : ViewModel() {
    companion object {}

    private val userRepository: UserManager = ManagerLocator.getUserManager()
    /**
     * These keys must match the arguments the caller supplies; a missing key yields null, or false
     * for the chat flag.
     */
    private val articleGuid: String? = stateHandle.get<String>("articleGuidKey")
    private val yourNameVersion: Int? = stateHandle.get<Int>("yourNameVersionKey")
    private val yourNameIsChat: Boolean = stateHandle.get<Boolean>("yourNameIsChatKey") ?: false
    private val yourName: YourName? = stateHandle.get<YourName>("yourNameKey")
    private val character: ChatNovelCharacterModel? = stateHandle.get<ChatNovelCharacterModel>("characterKey")
    private val yourNameContent: YourNameContent? = yourName?.yourNameContent

    /**
     * Set only by onImagePicked; when non-null, the picked image is stored as the avatar on the
     * next save.
     */
    private var imageUri: Uri? = null

    private val nameData = MutableLiveData<String?>(yourName?.yourName)

    // Prefer the saved avatar file if it still exists, otherwise fall back to the character's cover
    private val avatarData = MutableLiveData<ImageItem?>(
        yourName?.imagePath
            ?.takeUnless { it.isBlank() || !File(it).exists() }
            ?.let { ImageItem.createFromUri(it, CornerShape.Square) }
            ?: character?.toCoverModel()
    )

    /**
     * Only version 2 counts; a null version is never the new chat version.
     */
    private val isNewChatVersion: Boolean =
        yourNameIsChat && yourNameVersion == 2

    /**
     * True for a non-blank saved name, or for a blank name whose saved image file still exists; a
     * path to a deleted file gives false.
     */
    private val hasName: Boolean = run {
        val nameFromYourName = yourName?.yourName
        when {
            nameFromYourName == null || nameFromYourName.isBlank() -> {
                val imagePath = yourName?.imagePath
                imagePath?.takeUnless { it.isBlank() || !File(it).exists() } != null
            }
            else -> true
        }
    }

    private val _saveResult = MutableLiveData<ConsumableEvent<Unit>>()
    val saveResult: LiveData<ConsumableEvent<Unit>> = _saveResult

    private val _resetResult = MutableLiveData<ConsumableEvent<Unit>>()
    val resetResult: LiveData<ConsumableEvent<Unit>> = _resetResult

    private val _nameLive = MutableLiveData<String?>()
    val nameLive: LiveData<String?> = _nameLive

    /**
     * Rejects the name if the first pattern matches anywhere in it. Otherwise the whole name must
     * consist of a–z, A–Z, digits, spaces and one further character range. The empty string passes
     * because of the star.
     */
    private fun isValidName(name: String): Boolean {
        val patternString =
            "([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])"
        val containsUnicodeEmoji = Pattern.compile(patternString).matcher(name).find()

        return when {
            containsUnicodeEmoji -> false
            else -> Regex("[a-zA-Z\u0e01-\u0e4f0-9 ]*").matches(name)
        }
    }

    val yourNameVersionValue: Int?
        get() = yourNameVersion

    private fun postNameValue(value: String?) {
        _nameLive.postValue(value)
    }

    fun getAvatar(): MutableLiveData<ImageItem?> = avatarData

    fun getYourName(): YourName? = yourName

    fun getYourNameContent(): YourNameContent? = yourNameContent

    fun getNameData(): MutableLiveData<String?> = nameData

    fun isNewChatVersion(): Boolean = isNewChatVersion

    fun getArticleGuid(): String? = articleGuid

    fun hasName(): Boolean = hasName

    fun notifySaved() {
        _saveResult.postValue(ConsumableEvent(Unit))
    }

    /**
     * Only emits resetResult; onClickResetYourName reports its outcome through saveResult instead.
     */
    fun resetYourName() {
        _resetResult.postValue(ConsumableEvent(Unit))
    }

    fun onClickResetYourName() {
        // Clears the saved name by storing an empty name and a null image path.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                userRepository.saveYourName(
                    articleGuid,
                    yourNameContent,
                    "",
                    null,
                    ArticleListHelper.intOrZero(yourNameVersion)
                )
            }
            if (result) {
                notifySaved()
            } else {
                postNameValue(NameErrorType.SAVE_FAILED.message)
            }
        }
    }

    fun onClickUseYourName() {
        // A null name is treated as empty, and surrounding spaces are not counted.
        val nameValue = nameData.value?.trim().orEmpty()
        val hasExistingImage =
            imageUri != null || yourName?.imagePath?.let { it.isNotBlank() && File(it).exists() } == true

        // An empty name is allowed when there is an image. For example, an empty input with a
        // picked image but a content name of "Hero+" saves "Hero".
        if (nameValue.isEmpty() && !hasExistingImage) {
            postNameValue(NameErrorType.NAME_EMPTY.message)
        } else if (nameValue.isNotEmpty() && !isValidName(nameValue)) {
            postNameValue(NameErrorType.EMOJI_SYMBOL.message)
        } else {
            var normalizedName = nameValue.takeUnless { it.isEmpty() }
                ?: yourNameContent?.name?.replace("+", "")?.trim().orEmpty()

            // Reached when both the input and the content name are empty after trimming.
            if (normalizedName.isEmpty()) {
                postNameValue(NameErrorType.NAME_EMPTY.message)
            } else {
                viewModelScope.launch {
                    val result = withContext(Dispatchers.IO) {
                        // Falls back to the existing path, or to an empty string, when no image
                        // was picked or saveAvatar returns null.
                        val imagePathToSave = imageUri?.let { selectedUri ->
                            YourNameAvatarStorage.saveAvatar(
                                selectedUri,
                                articleGuid,
                                yourNameContent?.name.orEmpty()
                            )
                        } ?: yourName?.imagePath.orEmpty()
                        userRepository.saveYourName(
                            articleGuid,
                            yourNameContent,
                            normalizedName,
                            imagePathToSave,
                            yourNameVersion ?: 2
                        )
                    }
                    if (result) {
                        notifySaved()
                    } else {
                        postNameValue(NameErrorType.SAVE_FAILED.message)
                    }
                }
            }
        }
    }

    fun onImagePicked(uri: Uri?) {
        // A null uri leaves the current avatar unchanged.
        if (uri == null) return
        imageUri = uri
        // postValue lets this be called from any thread; observers see the new avatar on the main
        // thread.
        avatarData.postValue(ImageItem.createFromUri(uri.toString(), CornerShape.Square))
    }
}
