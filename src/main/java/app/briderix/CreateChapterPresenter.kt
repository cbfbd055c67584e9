/*
 * Drives the chapter editor. In edit mode it loads the existing chapter into
 * CreateChapterViewModel2 and snapshots it, and on publish it sends an EditChapter or a
 * CreateChapter request built from the live observable values. attachView must come first, since
 * it stores the view and starts the load. After onDestroyView, view calls become no-ops through
 * the safe calls. The loading flag is shared by load and publish, savingFlag tracks cover uploads,
 * and selectedFile is both sent with the request and counted as an unsaved change.
 */
package app.briderix

import app.article.ChapterSettingsListener
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.utils.Urls
import app.ui.util.getBooleanValue
import app.ui.util.getStringValueOrEmpty
import app.ui.util.setBooleanValue
import app.ui.util.setStringValue
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.CreateChapter
import com.dorvoza.readawrite.business.articles.model.EditChapter
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class CreateChapterPresenter(
    private val viewModel: CreateChapterViewModel2,
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val settingManager: ISettingManager = ManagerLocator.getSettingManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) : CreateChapterViewModel {

    /**
     * Set by attachView and cleared by onDestroyView, and every use goes through a safe call, so
     * callbacks arriving later do nothing.
     */
    private var view: CreateChapterView? = null
    /**
     * Work launched here runs on the main dispatcher, so observable and view updates happen on the
     * main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private val missingFileMessage = UiHelper.getString(R.string.err_missing_file)
    /**
     * Null until an upload result or onFileRemoved records a file; once it is set,
     * hasUnsavedChanges returns true and publish sends the file.
     */
    private var selectedFile: File? = null

    /**
     * These getters read the observables on every access, so they always reflect the current
     * screen values rather than a stored copy.
     */
    private val title: String
        get() = viewModel.titleField.getStringValueOrEmpty()

    private val subtitle: String
        get() = viewModel.subtitleObservable.getStringValueOrEmpty()

    private val seriesId: String
        get() = viewModel.initialData.articleGuid

    private val chapterId: String
        get() = viewModel.initialData.chapterGuid

    private val isOptionAOn: Boolean
        get() = viewModel.optionFlag.getBooleanValue()

    private val isOptionBOn: Boolean
        get() = viewModel.commentEnabledFlag.getBooleanValue()

    private val isOptionCOn: Boolean
        get() = viewModel.stickerFlag.getBooleanValue()

    /**
     * Null when no base URI is available. Otherwise the action depends on sortIndex: sortIndex 2
     * gives view_chat_content_history and any other value gives view_content_history. It is
     * followed by chapter_id, outdex=1 and the common parameters.
     */
    private val historyUrl: String?
        get() {
            val uribuilder = Urls.getBaseUri()?.buildUpon() ?: return null
            uribuilder.appendQueryParameter(
                "action",
                if (viewModel.initialData.sortIndex == 2)
                    "view_chat_content_history"
                else
                    "view_content_history"
            )
            uribuilder.appendQueryParameter("chapter_id", chapterId)
            uribuilder.appendQueryParameter("outdex", "1")
            return Urls.appendCommonParams(uribuilder).build().toString()
        }

    /**
     * A custom getter, so each access creates a fresh callback object; both outcomes clear the
     * loading flag that publish set.
     */
    private val saveCallback
        get() = object : ResultCallback<Void?> {
            override fun onSuccess(result: Void?) {
                view?.setSubmitting(true)
                viewModel.loadingFlag.setBooleanValue(false)
            }

            // A null message falls back to the default error string with an empty format argument.
            override fun onFailure(statusCode: Int, message: String?, throwable: Throwable?) {
                viewModel.loadingFlag.setBooleanValue(false)
                view?.showErrorMessage(message ?: UiHelper.getString(R.string.error_default, ""))
            }
        }

    override fun attachView(view: CreateChapterView) {
        this.view = view
        // Only edit mode has an existing chapter to load; create mode keeps the initial-data
        // defaults.
        if (viewModel.isEditMode) loadChapterInfo()
    }

    private fun loadChapterInfo() {
        coroutineScope.launch {
            viewModel.loadingFlag.setBooleanValue(true)

            val result = articleManager.getChapterRelease(
                viewModel.initialData.chapterGuid,
                true,
                viewModel.initialData.isLocked,
            )
            // On failure the loading flag is cleared and the retry state shows the formatted
            // error; loadDraft is the path that resets this state and loads again.
            if (result.isFailure) {
                val error = result.failure
                val viewModel = viewModel
                val draftState = viewModel.draftState
                viewModel.loadingFlag.setBooleanValue(false)
                viewModel.creditFlag.setBooleanValue(true)
                draftState.message.set(CountFormatter.formatError(error))
                draftState.enabled.set(true)
                return@launch
            }

            when (val releaseState = result.success) {
                // A null or scheduled result changes nothing here, so the fields keep their
                // current values.
                null, is IArticleManager.ReleaseState.ScheduledRelease -> {
                }

                is IArticleManager.ReleaseState.ChapterAvailable -> {
                    val chapter = releaseState.chapter
                    viewModel.subtitleField.setStringValue(chapter.getCoverImageUrlSmall(settingManager.isShowAllCoverEnabled))
                    viewModel.titleField.setStringValue(chapter.chapterTitle ?: "")
                    viewModel.subtitleObservable.setStringValue(chapter.chapterSubtitle ?: "")
                    // The sticker and option flags are forced off when comments are disallowed,
                    // matching what the view model does when commentEnabledFlag turns off.
                    viewModel.commentEnabledFlag.setBooleanValue(chapter.isAllowComment)
                    viewModel.stickerFlag.setBooleanValue(if (chapter.isAllowComment) chapter.isAllowCommentSticker else false)
                    viewModel.optionFlag.setBooleanValue(if (chapter.isAllowComment) chapter.isAllowAnonymousComment else false)
                    // The snapshot is taken after every field is set, through the live getters, so
                    // it matches the shown values and hasUnsavedChanges starts out false unless a
                    // file is selected.
                    viewModel.titleText = title
                    viewModel.subtitleText = subtitle
                    viewModel.flagFirst = isOptionBOn
                    viewModel.flagSecond = isOptionCOn
                    viewModel.flagSubmit = isOptionAOn
                    viewModel.loadingFlag.setBooleanValue(false)
                }
            }
        }
    }

    override fun saveDraft() {
        // Does nothing without a current user or outside edit mode; otherwise it opens the
        // end-credit screen with a talk URL built from the chapter id, user id and lock state.
        val user = userManager.currentUser ?: return
        val isLocked = viewModel.initialData.isLocked
        if (!viewModel.isEditMode) return
        view?.showEndCreditScreen(
            CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateEndCreditInitialData(
                UiHelper.getString(R.string.chat_create_save_draft),
                seriesId,
                chapterId,
                CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateEndCreditInitialData.buildChapterTalkUrl(
                    chapterId,
                    user.userId,
                    isLocked
                ),
                viewModel.initialData.articleSpecies,
                isLocked,
                viewModel.initialData.publisherId,
                viewModel.initialData.isMature,
                viewModel.initialData.isDeleted,
            )
        )
    }

    override fun loadDraft() {
        // Clears the error and retry state before loading again, so a second failure sets them
        // afresh.
        viewModel.creditFlag.setBooleanValue(false)
        viewModel.draftState.apply {
            enabled.set(false)
            message.set("")
        }
        loadChapterInfo()
    }

    override fun save() {
        // Only shows edit tips, and only when isCreditEnabled is true; nothing is sent to the
        // manager here.
        if (viewModel.isCreditEnabled()) {
            view?.showEditTips()
        }
    }

    override fun publish() {
        // Blocks a second call while a load or save is running; the flag is cleared by
        // saveCallback or by the early returns below.
        if (viewModel.loadingFlag.getBooleanValue()) return
        viewModel.loadingFlag.setBooleanValue(true)

        val selectedFile = this.selectedFile
        // Both branches require a non-blank title; otherwise the flag is reset and the
        // missing-file message is shown.
        if (viewModel.isEditMode) {
            if (!viewModel.hasTitle()) {
                viewModel.loadingFlag.setBooleanValue(false)
                view?.showErrorMessage(missingFileMessage)
                return
            }

            // The three flags and the file go in by position as isOptionBOn, isOptionCOn, file,
            // isOptionAOn; reordering them would send values to the wrong fields.
            articleManager.editChapter(
                EditChapter(
                    seriesId,
                    chapterId,
                    title,
                    subtitle,
                    isOptionBOn,
                    isOptionCOn,
                    selectedFile,
                    isOptionAOn,
                    viewModel.initialData.isLocked,
                ),
                saveCallback,
            )
        } else {
            if (!viewModel.hasTitle()) {
                viewModel.loadingFlag.setBooleanValue(false)
                view?.showErrorMessage(missingFileMessage)
                return
            }

            // Create mode also sends the species parsed by name and the sortIndex, but no chapter
            // id.
            articleManager.createChapter(
                CreateChapter(
                    seriesId,
                    title,
                    subtitle,
                    isOptionBOn,
                    isOptionCOn,
                    selectedFile,
                    ArticleSpecies.fromName(viewModel.initialData.articleSpecies),
                    viewModel.initialData.sortIndex,
                    isOptionAOn,
                    viewModel.initialData.isLocked,
                ),
                saveCallback,
            )
        }
    }

    override fun onFileSelected(file: File) = Unit

    override fun setImage(file: File) {
        // savingFlag stays true until the upload listener reports back through either callback.
        viewModel.savingFlag.setBooleanValue(true)
        articleManager.uploadFile(
            file,
            object : ChapterSettingsListener {
                override fun onGuidSelected(chapterGuid: String?) {
                    viewModel.savingFlag.setBooleanValue(false)
                    selectedFile = file
                    viewModel.subtitleField.setStringValue(file.path)
                }

                override fun onEnabledChanged(isEnabled: Boolean) {
                    viewModel.savingFlag.setBooleanValue(false)
                    // A true value hands the file to the view as deleted without recording it,
                    // while false records it just as onGuidSelected does.
                    if (isEnabled) {
                        view?.onFileDeleted(file)
                    } else {
                        selectedFile = file
                        viewModel.subtitleField.setStringValue(file.path)
                    }
                }
            },
        )
    }

    override fun clearImage() {
        if (viewModel.isEditMode) {
            // Edit mode only; a null historyUrl returns from clearImage without opening anything.
            view?.openPreviewUrl(historyUrl ?: return)
        }
    }

    override fun hasUnsavedChanges(): Boolean {
        // Any recorded file counts as a change. In edit mode, a loaded title "A" edited to "AB"
        // makes titleText differ, so the result is true. In create mode, empty text with every
        // flag still at its initial-data value gives false.
        if (selectedFile != null) return true
        return if (viewModel.isEditMode) {
            viewModel.titleText != title ||
                viewModel.subtitleText != subtitle ||
                viewModel.flagFirst != isOptionBOn ||
                viewModel.flagSecond != isOptionCOn ||
                viewModel.flagSubmit != isOptionAOn
        } else {
            !viewModel.isEditMode &&
                (title.isNotEmpty() ||
                    subtitle.isNotEmpty() ||
                    viewModel.initialData.isCommentEnabled != isOptionBOn ||
                    viewModel.initialData.isCoverChanged != isOptionCOn ||
                    viewModel.initialData.isAutoSaveEnabled != isOptionAOn)
        }
    }

    override fun requestClose() {
        view?.showPreviewScreen()
    }

    override fun onFileRemoved(file: File) {
        // Records the file as the selected one and shows its path in the cover field, so it also
        // counts as an unsaved change.
        selectedFile = file
        viewModel.subtitleField.setStringValue(file.path)
    }

    override fun onDestroyView() {
        view = null
    }
}
