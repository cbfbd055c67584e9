/*
 * Drives the chat-novel character screen. It keeps the unsaved character list as JSON in app
 * preferences across recreation and forwards edit events to the attached view. When
 * createChatArticle is called, it creates the article on the server, then saves the characters and
 * adds tags in two parallel coroutines. The flags savingCharacters, charactersSaved, tagFailed and
 * creatingArticle are shared between those coroutines and decide which branch a later
 * createChatArticle call takes. Until attachView is called, or after detachView, every view call
 * here does nothing. articleGuid is either set from outside or filled in by the first successful
 * createArticle.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import app.chatnovel.message.toChatNovelCharacters
import app.chatnovel.reader.CreateChatNovelCharacterModel
import app.chatnovel.reader.toCharacterDataList
import app.chatnovel.reader.toCharacterModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.dataaccess.preference.PreferenceCharacterImageUrlToDelete
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.mapToBusinessModels
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.removeImageUrlDimension
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.utils.AppPreferences
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.Logger2
import app.utils.UiHelper
import app.binding.adapters.ResourceUtils
import app.utils.toErrorMessage
import app.callback3.ManagerLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.NonCancellable
import kotlin.coroutines.resume

class CreateNovelCharacterPresenterImpl(
    private val scope: CoroutineScope,
) : CreateNovelCharacterPresenter {

    /**
     * Fetched once from the service locator when the presenter is built.
     */
    private val articleRepository: IArticleManager = ManagerLocator.getArticleManager()

    private var view: CharacterEditView? = null

    private var articleGuid: String? = null
    private var articleType: SelectArticleType.ArticleType? = null
    private var counter = 0
    /**
     * Set once createArticle succeeds; together with a non-blank articleGuid it keeps
     * createChatArticle from creating a second article.
     */
    private var savingCharacters = false
    private var tagsEnabled: Boolean = false
    /**
     * Becomes true after saveChatNovelCharacters succeeds; addTagToArticle checks it to decide
     * whether it is the last job and must close the screen.
     */
    private var charactersSaved = false
    /**
     * Set after addTags returns a success; a later createChatArticle then takes the character-save
     * branch instead of retrying tags.
     */
    private var tagFailed = false
    /**
     * Makes createChatArticle ignore overlapping calls; it is cleared by the createArticle failure
     * path and by the save and tag helpers.
     */
    private var creatingArticle = false

    override fun attachView(view: CharacterEditView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun restoreCharacterList() {
        // Reads the list stored by saveCharacterList; an empty string makes Gson return null,
        // which the mapping below turns into an empty list.
        val charactersJson = AppPreferences.getPrefStringOrEmpty("character_temp_list")
        // The anonymous TypeToken keeps the List element type, so Gson builds
        // ChatNovelCharacterData objects rather than generic maps.
        val serverCharacters: List<ChatNovelCharacterData>? = Gson().fromJson(charactersJson, object : TypeToken<List<ChatNovelCharacterData>>() {}.type)
        // Position comes from the view's initial data, or 0 when no view is attached or it returns
        // none.
        val businessCharacters: List<ChatNovelCharacterModel> = mapToBusinessModels(serverCharacters).toCharacterModels(
            true,
            view?.getInitialData()?.position ?: 0,
        )
        view?.showChatNovelCharacters(businessCharacters)
        // Removed after showing, so a later restore with no fresh save gets an empty list.
        AppPreferences.removePref("character_temp_list")
    }

    override fun saveCharacterList(characterList: List<CreateChatNovelCharacterModel>) {
        // Converts the UI models step by step into the form that restoreCharacterList parses back
        // with its TypeToken.
        val temp = characterList.toCharacterModels().toCharacterDataList().toChatNovelCharacters()
        AppPreferences.putString("character_temp_list", Gson().toJson(temp))
    }

    override fun onCharacterChanged(item: CreateChatNovelCharacterModel) {
        view?.showCharacter(item)
    }

    override fun onImageSelected(imageUrl: String) {
        view?.showImageUrl(imageUrl)
    }

    /**
     * With an article selected the view shows loading; otherwise success is reported at once, with
     * no server call here.
     */
    override fun onSaveRequested() {
        view?.let {
            if (it.isArticleSelected()) {
                it.showLoading()
            } else {
                it.showSaveSuccess()
            }
        }
    }

    /**
     * Deleting asks for confirmation through the same cancel dialog used when the view pauses.
     */
    override fun onDeleteRequested() {
        onViewPaused()
    }

    override fun onDismiss() {
        // At 300 or more selected a limit message is shown; for example, 299 calls
        // showCharacter(null) while 300 shows the message.
        view?.getSelectedCount()?.let {
            if (it >= 300) {
                view?.showMessage(ResourceUtils.getString(R.string.create_chat_novel_character_limit_message))
            } else {
                view?.showCharacter(null)
            }
        }
    }

    override fun onViewPaused() {
        view?.showCancelDialog()
    }

    override fun createChatArticle(characterViewModels: List<CreateChatNovelCharacterModel>, introArticleContent: String) {
        // An empty list is rejected only for the Chat article type.
        if (characterViewModels.isEmpty() && articleType is SelectArticleType.ArticleType.Chat) return
        // A call made while earlier work is still running is ignored.
        if (creatingArticle) return

        view?.refreshScreen()
        creatingArticle = true
        // NonCancellable detaches this job from scope's cancellation, so the server calls run to
        // the end.
        scope.launch(NonCancellable) {
            // First run: no article exists yet, so one is created. Later runs skip this branch
            // because savingCharacters is then true and articleGuid is set.
            if (!savingCharacters && articleGuid.isNullOrBlank()) {
                val result = articleRepository.createArticle()
                if (result.isFailure) {
                    view?.finishScreen()
                    view?.showMessage(result.error!!.toErrorMessage())
                    creatingArticle = false
                    return@launch
                }
                val guid = result.success!!
                articleGuid = guid
                savingCharacters = true
                // Characters and tags are saved at the same time as children of this coroutine;
                // joinAll waits for both before creatingArticle is cleared.
                listOf(
                    launch { addCharacterToServer(articleGuid = guid, characterViewModels, introArticleContent) },
                    launch { addTagToArticle() },
                ).joinAll()
                creatingArticle = false
            } else if (!isCharacterEditable && !tagFailed) {
                addTagToArticle()
            } else {
                // Once characters are saved, another save is allowed only when characters are
                // editable and the view reports an article selected.
                if (charactersSaved) {
                    val isNotPaid = !isCharacterEditable
                    if (isNotPaid || view?.isArticleSelected() != true) {
                        return@launch
                    }
                }
                // Skipped when articleGuid is still null.
                articleGuid?.let { guid -> addCharacterToServer(guid, characterViewModels, introArticleContent) }
            }
        }
    }

    /**
     * The Chat flag and intro flag are read when the call is made, from articleType and the view's
     * initial data.
     */
    private suspend fun addCharacterToServer(articleGuid: String, characterViewModels: List<CreateChatNovelCharacterModel>, introArticleContent: String?) {
        val result = articleRepository.saveChatNovelCharacters(
            articleGuid,
            characterViewModels,
            0,
            characterViewModels.size,
            introArticleContent.orEmpty(),
            articleType is SelectArticleType.ArticleType.Chat,
            view?.getInitialData()?.introEnabled ?: false
        )
        // On failure the screen closes and the error is shown; charactersSaved stays false.
        if (result.isFailure) {
            view?.finishScreen()
            view?.showMessage(result.error!!.toErrorMessage())
            creatingArticle = false
            return
        }
        charactersSaved = true
        // Editable characters close the screen after the delete dialog. Otherwise the screen
        // closes here only if the tag job has already succeeded; if not, addTagToArticle closes it
        // once it sees charactersSaved.
        if (isCharacterEditable) {
            view?.showDeleteDialog()
            view?.finishScreen()
        } else if (tagFailed) {
            // The qualified this reads the presenter's field rather than the parameter of the same
            // name.
            view?.showErrorMessage(this@CreateNovelCharacterPresenterImpl.articleGuid ?: "")
            view?.finishScreen()
        }
        creatingArticle = false
        // The cover URLs, passed through removeImageUrlDimension, are stored in
        // PreferenceCharacterImageUrlToDelete under this article guid.
        PreferenceCharacterImageUrlToDelete().apply {
            appendUrls(articleGuid, characterViewModels.map { it.getCoverUrl().removeImageUrlDimension() })
        }
        view?.showCharacterList()
    }

    /**
     * Editability mirrors the flag set through setTagsEnabled.
     */
    override val isCharacterEditable: Boolean
        get() = tagsEnabled

    private suspend fun addTagToArticle() {
        // Does nothing when articleGuid is null.
        articleGuid?.let { guid ->
            val result = articleRepository.addTags(guid, isIntro = view?.getInitialData()?.introEnabled ?: false)
            // A failure leaves tagFailed false, so a later createChatArticle retries the tags when
            // characters are not editable.
            if (result.isFailure) {
                view?.finishScreen()
                view?.showMessage(result.error!!.toErrorMessage())
                creatingArticle = false
                return@let
            }
            val cannotCreateTagsMessage: String? = result.success
            Logger2.logTagged("testDeleteTag", "MelriDorCharacterPresenterImpl.editTagToArticle() | onSuccess: canNotCreateTags:$cannotCreateTagsMessage")
            // A non-blank success value is shown in a dialog, and this coroutine waits until the
            // user answers before going on.
            if (!cannotCreateTagsMessage.isNullOrBlank()) {
                showTagErrorDialog(
                    message = UiHelper.getString(R.string.create_chat_novel_is_charge_tag_not_create_format, cannotCreateTagsMessage),
                )
            }
            tagFailed = true
            // Whichever parallel job finishes last closes the screen; this branch handles the case
            // where characters were saved first.
            if (charactersSaved) {
                view?.showErrorMessage(guid)
                view?.finishScreen()
            }
            creatingArticle = false
        }
    }

    // Suspends until the user acts on the dialog.
    private suspend fun showTagErrorDialog(message: String) {
        // Any dialog result resumes the coroutine; the isActive check stops a second callback from
        // resuming it twice, which would throw.
        suspendCancellableCoroutine<Unit> { continuation ->
            view?.showCharacterSelector(
                message,
                object : DialogResultListener {
                    override fun onResult(dialogName: String, result: DialogResult) {
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }
                },
            )
        }
    }

    /**
     * Pre-increment, so the first call returns 1.
     */
    override fun incrementCounter(): Int = ++counter

    fun setCounter(value: Int) {
        this.counter = value
    }

    fun setArticleType(articleType: SelectArticleType.ArticleType?) {
        this.articleType = articleType
    }

    fun setSavingCharacters(value: Boolean) {
        savingCharacters = value
    }

    override fun setTagsEnabled(value: Boolean) {
        tagsEnabled = value
    }

    override fun setArticleGuid(articleGuid: String) {
        this.articleGuid = articleGuid
    }

    companion object
}
