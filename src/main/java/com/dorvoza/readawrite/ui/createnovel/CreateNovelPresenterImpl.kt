/*
 * Presenter for a novel create or edit screen. It turns view callbacks into changes on
 * CreateNovelViewModel and calls back into CreateNovelView. setInitialView loads the initial
 * settings, the author list and book detail, and registers for author events on EventBus. A submit
 * goes through checkMatchTagTypeBeforeCreateArticle and then validateAndCreate. A new novel is
 * saved as a draft and then created through publisherCreateNormalArticle. An edit goes through a
 * category-change check and openCoverPicker to createArticle, whose success may lead to
 * editTagToServer. The flows share the isSubmitting, hasChanges and tagCheckPassed flags and the
 * cover fields, and they do nothing until setInitialView has attached a view.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.article.BookDetailCallback as ArticleBookDetailCallback
import app.article.ArticleService
import app.article.ChapterSettingsListener
import app.authorlist.dialog.AuthorListDialogItemViewModel
import app.authoredit.toAuthorModel
import app.authoredit.toAuthorModels
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ChildCategory
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleInitialSettingModel
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.BookDetail
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.ResultCheckTagList
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.authorlistdialog.AuthorListDialogFragmentInitialData
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.CreateNovelSelectSubCategoryDialogFragment
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.mynovel.toArticleSpecies
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.utils.CountFormatter
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.Logger2
import app.utils.UiHelper
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import org.greenrobot.eventbus.Subscribe
import app.ui.util.EventBus
import app.model3.ListItem2
import app.briderix.ArticleImageType
import app.briderix.CreateNovelView
import app.briderix.YourNameFragmentView
import app.briderix.replaceNewlinesWithSpaces
import authorsearch.AuthorListSource
import app.author2.AuthorListHolder as AddAuthorSuccessEvent
import app.author2.AuthorListBox as DeleteAuthorSuccessEvent
import app.author2.AuthorListContainer as EditAuthorSuccessEvent
import app.articles.search.ISearchArticleManager
import java.io.File
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The managers default to instances from ManagerLocator, so a caller only has to supply viewModel
 * and scope. scope runs the tag-saving and article-creation coroutines. Initial settings run in
 * viewModelScope, and the tag check is launched separately on the main dispatcher.
 */
internal class CreateNovelPresenterImpl(
    private val publisherManager: AuthorListSource = ManagerLocator.getPublisherManager(),
    private val searchArticleManager: ISearchArticleManager = ManagerLocator.getSearchArticleManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val articleService: ArticleService = ManagerLocator.getArticleDataSource(),
    private val viewModel: CreateNovelViewModel,
    private val scope: CoroutineScope,
) : YourNameFragmentView {
    /**
     * Set in setInitialView and cleared in onDestroyView. Every view?. call below does nothing
     * while it is null, so callbacks that arrive late are dropped silently.
     */
    private var view: CreateNovelView? = null
    /**
     * Local cover set after a successful upload or by onFileRemoved. validateAndCreate may also
     * fill it from view.coverUri. It is one of the two values that can satisfy the cover
     * requirement in validation.
     */
    private var coverUri: Uri? = null
    /**
     * Filled only by showMessage. It is read only as the alternative to coverUri in the validity
     * checks, so any non-null value passes the cover requirement.
     */
    private var imageUrl: String? = null
    /**
     * Recorded by onCoverSelected and passed unchanged to saveArticle and saveArticleDraft. It
     * does not count toward the cover requirement.
     */
    private var uploadUri: Uri? = null
    /**
     * Becomes true only after a saveArticle success. openCoverPicker then combines it with
     * hasChanges to push tags directly.
     */
    private var tagCheckPassed: Boolean = false
    /**
     * Set by dismissDialog whenever tags, items or flags are edited. It is cleared only after
     * editTagToServer succeeds, which decides whether a successful save also pushes tags.
     */
    private var hasChanges: Boolean = false
    /**
     * Re-entry guard shared by createArticle, editTagToServer, publisherCreateNormalArticle and
     * the tag check. Each flow sets it before its asynchronous work and clears it when that work
     * reports back.
     */
    private var isSubmitting: Boolean = false
    /**
     * Local copy of the publisher's authors. onSuccess2 fills it and the three EventBus handlers
     * keep it in step. It is used to pick a replacement when the selected author is deleted.
     */
    private val authorModels = mutableListOf<AuthorModel>()

    override fun addTag(viewModel: TagViewModel) {
        // dismissDialog only sets hasChanges; it closes nothing.
        dismissDialog()
        this.viewModel.firstTag.set(viewModel)
    }

    /**
     * Stores the given model in secondTag rather than clearing it. showDiscardDialog is the method
     * that sets secondTag to null.
     */
    override fun removeTag(viewModel: TagViewModel) {
        dismissDialog()
        this.viewModel.secondTag.set(viewModel)
    }

    override fun closeTagPicker() {
        view?.openTagSearch()
    }

    /**
     * Dismisses the view when one is attached and does nothing otherwise.
     */
    override fun finishActivity() {
        val view = this.view
        if (view != null) {
            view.dismiss()
        }
    }

    /**
     * When the navigator's isYourNameEnabled flag is set, the view is told a draft was saved.
     * Otherwise the edit is recorded only if viewModel.t7() is true.
     */
    override fun requestFocus() {
        val navigator = this.view?.navigator ?: return
        if (navigator.isYourNameEnabled.get()) {
            view?.onDraftSaved()
        } else {
            markChangedIfNeeded()
        }
    }

    override fun hideProgress() {
        // When viewModel.B8() is false, the method marks the category as invalid and opens
        // nothing.
        if (!viewModel.B8()) {
            viewModel.isCategoryInvalid.set(true)
            return
        }
        // The ids of viewModel.W7() are passed as filteredId to the sub-category dialog.
        val tagIds = ArrayList<Int>()
        for (it in viewModel.W7()) {
            tagIds.add(it.id)
        }
        // Nothing opens when childCategory or its parentId is null. This method matches
        // openTagPicker except for parentCategoryId 2 and the flag it sets on failure.
        viewModel.childCategory.get()?.parentId?.let { parentId ->
            val categoryStyle = viewModel.categoryStyle.get()
            view?.openSelectSubCategory(
                    CreateNovelSelectSubCategoryDialogFragment.InitialData(
                        categoryId = parentId,
                        parentCategoryId = 2,
                        filteredId = tagIds,
                        style = categoryStyle,
                    )
                )
        }
    }

    /**
     * Puts the view in the same state as deleting the last author: loading flag on, publish
     * disabled.
     */
    override fun onEmpty() {
        view?.setLoadingFlag(true)
        view?.setPublishEnabled(false)
    }

    override fun openTagPicker() {
        // On failure this sets isChildCategorySet instead of isCategoryInvalid, and the dialog
        // below receives parentCategoryId 1 instead of 2.
        if (!viewModel.B8()) {
            viewModel.isChildCategorySet.set(true)
            return
        }
        val tagIds = ArrayList<Int>()
        for (it in viewModel.W7()) {
            tagIds.add(it.id)
        }
        viewModel.childCategory.get()?.parentId?.let { parentId ->
            val categoryStyle = viewModel.categoryStyle.get()
            view?.openSelectSubCategory(
                    CreateNovelSelectSubCategoryDialogFragment.InitialData(
                        categoryId = parentId,
                        parentCategoryId = 1,
                        filteredId = tagIds,
                        style = categoryStyle,
                    )
                )
        }
    }

    override fun resetForm() {
        dismissDialog()
    }

    override fun showEmptyState() {
        view?.onReset()
    }

    /**
     * Only remembers the URI and shows it. The file is sent later as the uploadUri argument of a
     * save.
     */
    override fun onCoverSelected(uri: Uri) {
        uploadUri = uri
        view?.setPublishedCoverImage(uri)
    }

    /**
     * Opens the author list with the navigator's current author preselected. That author may be
     * null when none has been chosen yet.
     */
    override fun scrollToTop() {
        val view = this.view ?: return
        val author = view.navigator?.author
        view.openAuthorList(AuthorListDialogFragmentInitialData(author = author))
    }

    override fun pickArticleImage() {
        // Sets the target of the next image pick to ARTICLE_IMAGE; refreshList sets
        // PUBLISHED_ARTICLE_IMAGE instead.
        view?.setImageType(ArticleImageType.ARTICLE_IMAGE)
    }

    override fun refreshList() {
        view?.setImageType(ArticleImageType.PUBLISHED_ARTICLE_IMAGE)
    }

    override fun hideKeyboard() {
        view?.onBackPressed()
    }

    override fun setSaveEnabled(forceValidate: Boolean) {
        // true becomes WriterType.AI and false becomes HUMAN. createArticle and validateAndCreate
        // map these back to savedFlag true or false.
        viewModel.writerType.set(
            if (forceValidate) WriterType.AI else WriterType.HUMAN
        )
    }

    override fun showLoading() {
        // Clears firstTag and records the edit.
        dismissDialog()
        viewModel.firstTag.set(null)
    }

    override fun showDialog(author: AuthorListDialogItemViewModel) {
        // Passes model.copy() rather than the dialog item's own model instance.
        view?.onAuthorSelected(author.model.copy())
    }

    override fun showMessage(message: String) {
        // The argument is kept as imageUrl. A non-null value on its own satisfies the cover
        // requirement in both validity checks.
        imageUrl = message
    }

    /**
     * The single place that raises hasChanges. Many edit callbacks route through it, and later the
     * save flow reads the flag.
     */
    override fun dismissDialog() {
        hasChanges = true
    }

    override fun setInputEnabled(forceValidate: Boolean) {
        // Uses the default bookId "0". forceValidate true skips the server tag check and goes
        // straight to validateAndCreate with forcing on.
        checkMatchTagTypeBeforeCreateArticle(forceValidate = forceValidate)
    }

    override fun navigateBack() {
        view?.onDraftSaved()
    }

    override fun showDiscardDialog() {
        // Clears secondTag and records the edit.
        dismissDialog()
        viewModel.secondTag.set(null)
    }

    override fun onItemsRemoved(models: List<ListItem2>, safe: Boolean) {
        // The models always go to viewModel.Y8; the edit is recorded only when safe is true.
        viewModel.Y8(models)
        if (safe) {
            dismissDialog()
        }
    }

    override fun onFileRemoved(file: File) {
        // Uri.fromFile was just assigned to coverUri, so the non-null assertion on the next line
        // holds.
        coverUri = Uri.fromFile(file)
        view?.setCoverImage(coverUri!!)
    }

    override fun onFileSelected(file: File) {
        // no-op
    }

    override fun clearFocus() {
        view?.onDone()
    }

    override fun onItemsInserted(models: List<ListItem2>, safe: Boolean) {
        // Mirror of onItemsRemoved through viewModel.V8, recording the edit only when safe is
        // true.
        viewModel.V8(models)
        if (safe) {
            dismissDialog()
        }
    }

    override fun onBackPressed() {
        // Records the edit only when viewModel.t7() is true.
        markChangedIfNeeded()
    }

    /**
     * Must run before the other entry points, which do nothing while view is null. The
     * initial-settings load, the author fetch (answered in onSuccess2 or onFailure2) and the
     * EventBus registration all start here. onDestroyView undoes the registration.
     */
    override fun setInitialView(view: CreateNovelView) {
        this.view = view

        this.view?.showTitle(userManager.currentUser?.publisherName2 ?: "")
        this.view?.setSaveEnabled(true)

        getArticleInitialSetting()
        publisherManager.fetchAuthorList(this)
        EventBus.register(this)

        // Both CreateNew and EditNovel carry a mebBookId. Any other result of g7(), including
        // null, gives no id.
        val articleId =
            when (val createNovelType = view.navigator?.g7()) {
                is CreateNovelType.CreateNew -> createNovelType.initialData.mebBookId
                is CreateNovelType.EditNovel -> createNovelType.initialData.mebBookId
                else -> null
            }
        if (articleId != null) {
            // Only positive ids fetch book detail, so an id of 0 or -5 skips the request.
            if (articleId > 0) {
                articleService.getBookDetail2(
                        articleId,
                        BookDetailCallback(view)
                    )
            }
        }
    }

    /**
     * Bridges one dialog result back to the coroutine suspended in awaitDialogAction by resuming
     * it with the chosen action.
     */
    private inner class DialogActionCallback(
        private val continuation: Continuation<DialogResult?>,
    ) : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {
            continuation.resume(action)
        }
    }

    /**
     * Captures the view given to setInitialView, not the presenter's view field, so it still
     * reaches that view after onDestroyView.
     */
    private inner class BookDetailCallback(
        private val view: CreateNovelView,
    ) : ArticleBookDetailCallback {
        override fun onBookDetail(bookDetail: BookDetail?) {
            // A null detail or null books shows nothing. Failures are ignored in onFailure.
            bookDetail ?: return
            bookDetail.books ?: return
            view.showBook(bookDetail.books)
        }

        override fun onFailure(errorType: Int, message: String?, throwable: Throwable?) {
            // no-op
        }
    }

    override fun onImageSelected(uri: Uri) {
        view?.setDraftVisible(true)
        // Uploads the file at the URI's path. The draft indicator stays visible until one of the
        // listener methods reports back.
        val file = File(uri.path)
        articleService.uploadFile(
            file,
                object : ChapterSettingsListener {
                    // isFailed true hands the file to view.onFileDeleted and leaves coverUri
                    // unchanged. false adopts the URI as the cover.
                    override fun onEnabledChanged(isFailed: Boolean) {
                        if (isFailed) {
                            view?.onFileDeleted(file)
                        } else {
                            coverUri = uri
                            view?.setCoverImage(uri)
                        }
                        view?.setDraftVisible(false)
                    }

                    // This path adopts the URI as the cover whatever errorMessage holds.
                    override fun onGuidSelected(errorMessage: String?) {
                        coverUri = uri
                        view?.setCoverImage(uri)
                        view?.setDraftVisible(false)
                    }
                }
        )
    }

    override fun onTitleChanged(bookId: String) {
        // Forcing is off here. On the create-new path bookId is later parsed with toInt(), so it
        // must be a decimal integer string such as "0".
        checkMatchTagTypeBeforeCreateArticle(bookId, false)
    }

    private fun markChangedIfNeeded() {
        // Shared by requestFocus and onBackPressed: viewModel.t7() decides whether the edit
        // counts.
        if (viewModel.t7().get()) {
            dismissDialog()
        }
    }

    /**
     * Selectors for compareValuesBy in validateAndCreate. A null category yields null for both
     * keys.
     */
    private fun getCategoryId(category: ChildCategory?) = category?.categoryId

    private fun getParentId(category: ChildCategory?) = category?.parentId

    private fun isCreateNew(): Boolean {
        // false when the view or its navigator is missing, as well as when the flag is false.
        return view?.navigator?.isCreateNew == true
    }

    private fun createArticle(navigator: CreateNovelViewModel) {
        val categoryId = navigator.childCategory.get()?.categoryId
        val categoryStyle = navigator.categoryStyle.get()
        val writerType = navigator.writerType.get()
        // AI maps to true and HUMAN to false. Any other value, including null, maps to null, which
        // fails validation only when H8() is true.
        val savedFlag =
            when (writerType) {
                WriterType.AI -> true
                WriterType.HUMAN -> false
                else -> null
            }
        val title = navigator.titleText.get()

        // Same rules as hasValidArticleType in validateAndCreate. For example, a title of only
        // spaces fails, and so does a missing coverUri and imageUrl even when uploadUri is set.
        if (
            title == null || title.isBlank() || categoryId == null || navigator.author == null ||
                (coverUri == null && imageUrl == null) ||
                categoryStyle == null ||
                navigator.categoryItem == null ||
                (navigator.H8() && savedFlag == null)
        ) {
            // Invalid input reports through onPreview and returns before the isSubmitting guard,
            // so validation feedback still appears while a save is in flight.
            view?.onPreview()
            return
        }

        if (isSubmitting) return
        isSubmitting = true

        // The view's title is the same value editTagToServer later sends as articleGuid.
        val rubyTitle = view?.title
        val authorId = navigator.author?.id
        // A null synopsis becomes "". Otherwise newlines are turned into spaces before sending.
        val description = navigator.synopsis.get()?.replaceNewlinesWithSpaces() ?: ""
        val type = navigator.categoryItem!!.id
        val articleTypeName =
            navigator.remarkText.get()!!.let { if (it.startsWith("http")) it else "https://$it" }
        val chapterCount = navigator.chapterCount.get()
        val isCommentEnable = if (navigator.isHidden.get()) 1 else 0
        val status = if (navigator.isHidden.get()) 1 else 0
        // Takes a snapshot of the cover at call time, so a later upload does not change this
        // request.
        val coverUri = coverUri
        val isFlagged = navigator.isCommentsOpen.get()
        val isConvertor = navigator.isReviewed.get()
        val isRecommended = navigator.isRecommended.get()
        val categoryIdVal = categoryId
        val isFanfic = navigator.categoryStyle.get() == CategoryStyle.FANFIC
        val isNotify = navigator.isFlagged.get() ?: false
        val canEditSecond = navigator.V6()

        // Positional arguments must follow saveArticle's parameter order exactly. The literal 0
        // and true occupy fixed slots.
        articleService.saveArticle(
            rubyTitle,
            title,
            authorId,
            description,
            0,
            if (navigator.isPublishable.get()) 1 else 0,
            if (navigator.isEnabledToggle.get()) 1 else 0,
            type,
            articleTypeName,
            chapterCount,
            isCommentEnable,
            status,
            coverUri,
            isFlagged,
            isConvertor,
            isRecommended,
            categoryIdVal,
            isFanfic,
            isNotify,
            true,
            navigator.isYourNameEnabled.get(),
            navigator.m7(),
            navigator.I8(),
            uploadUri,
            navigator.yourNameContents.value,
            navigator.isPinned.get(),
            navigator.p8().get(),
            if (navigator.isAllowed.get()) 1 else 0,
            canEditSecond,
                if (navigator.H8()) {
                    savedFlag
                } else {
                    null
                },
                object : ResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        // When hasChanges is set, isSubmitting stays true and the tag push takes
                        // over. Otherwise the flow ends here with onNext.
                        tagCheckPassed = true
                        if (hasChanges) {
                            editTagToServer(navigator)
                        } else {
                            isSubmitting = false
                            view?.onNext()
                        }
                    }

                    override fun onFailure(errorType: Int, message: String?, throwable: Throwable?) {
                        isSubmitting = false
                        view?.hideLoading()
                        // Error codes 38 and 39 skip the error dialog and go to onSubmit. Every
                        // other code shows the server message.
                        if (errorType != 38 && errorType != 39) {
                            view?.showErrorDialog(message)
                            return
                        }
                        view?.onSubmit()
                    }
                }
        )
    }

    /**
     * Sends the tag lists for the article whose guid is view.title. It returns silently without
     * touching isSubmitting when the view or the title is missing.
     */
    private fun editTagToServer(
        description2: CreateNovelViewModel,
    ) {
        val v = view ?: return
        val title = v.title ?: return
        isSubmitting = true
        scope.launch {
            val result =
                articleManager.saveArticleTags(
                    articleGuid = title,
                    isEdit = description2.isCommentsOpen.get() ?: false,
                    mainTags = description2.selectedTags.get() ?: emptyList<TagViewModel>(),
                    subTags = description2.tagViewModels.get() ?: emptyList<TagViewModel>(),
                    customTags = description2.W7()
                )
            val result3 = result
            // Failure messages are formatted through CountFormatter, and hasChanges stays set so a
            // later save retries the push.
            val failure = result3.failure
            if (failure != null) {
                isSubmitting = false
                view?.hideLoading()
                view?.showErrorDialog(CountFormatter.getErrorMessage(failure))
                return@launch
            }
            hasChanges = false
            // On success the payload is read as a string naming tags that could not be applied. A
            // non-blank value is shown in a dialog, and the flow waits for the user before moving
            // on.
            val canNotEditTags = result3.success as String?
            if (!canNotEditTags.isNullOrBlank()) {
                val dialogName =
                    UiHelper.getString(
                        R.string.removetag_notificationtext,
                        canNotEditTags
                    )
                // The user's choice is awaited only so the flow pauses; the returned value is not
                // used.
                awaitDialogAction(dialogName)
            }
            isSubmitting = false
            view?.onNext()
        }
    }

    /**
     * Suspends until DialogActionCallback delivers a result. With no view attached it resumes at
     * once with null, so callers continue straight on. Cancelling the calling coroutine also ends
     * the wait.
     */
    private suspend fun awaitDialogAction(dialogName: String): DialogResult? =
        suspendCancellableCoroutine(fun(continuation: CancellableContinuation<DialogResult?>) {
            val view = this.view
            if (view == null) {
                continuation.resume(null)
            } else {
                view.openSubCategory(dialogName, DialogActionCallback(continuation))
            }
        })

    /**
     * Validates the form, then either saves a draft and creates the article (new novel) or checks
     * for a category change before saving (edit).
     */
    private fun validateAndCreate(
        bookId: String,
        forceValidate: Boolean,
    ) {
        val v = view ?: return
        val navigator = v.navigator ?: return
        // Falls back to the view's cover only when neither local source is set, so an uploaded
        // cover or an imageUrl takes precedence.
        if (coverUri == null && imageUrl == null) {
            coverUri = view?.coverUri
        }

        val switchToChapterEnabled = navigator.childCategory.get()?.categoryId
        val categoryStyle = navigator.categoryStyle.get()
        val writerType = navigator.writerType.get()
        val savedFlag =
            when (writerType) {
                WriterType.AI -> true
                WriterType.HUMAN -> false
                else -> null
            }

        // Same checks as createArticle, as one boolean; any failed check sends the view to
        // onPreview.
        val hasValidArticleType =
            navigator.titleText.get()?.isNotBlank() == true &&
                switchToChapterEnabled != null &&
                navigator.author != null &&
                (coverUri != null || imageUrl != null) &&
                categoryStyle != null &&
                navigator.categoryItem != null &&
                (!navigator.H8() || savedFlag != null)

        if (!hasValidArticleType) {
            view?.onPreview()
            return
        }

        if (isCreateNew()) {
            // Positional arguments must match saveArticleDraft's parameter order. No callback is
            // passed, and the flow continues right after the call.
            articleService.saveArticleDraft(
                navigator.titleText.get(),
                navigator.author?.id ?: "",
                navigator.synopsis.get()?.replaceNewlinesWithSpaces() ?: "",
                0,
                if (navigator.isPublishable.get()) 1 else 0,
                if (navigator.isEnabledToggle.get()) 1 else 0,
                    when (navigator.N7()?.chapterType) {
                        SelectArticleType.ChapterType.SingleChapter -> "SINGLE_CHAPTER"
                        SelectArticleType.ChapterType.MultiChapter -> "MULTI_CHAPTER"
                        else -> "SINGLE_CHAPTER"
                    },
                if (navigator.categoryItem != null) navigator.categoryItem?.id!! else 0,
                navigator.remarkText.get()!!.let { if (it.startsWith("http")) it else "https://$it" },
                navigator.Y6()!!.toArticleSpecies().name,
                bookId.toInt(),
                null,
                if (navigator.isHidden.get()) 1 else 0,
                if (navigator.isHidden.get()) 1 else 0,
                navigator.m7(),
                navigator.I8(),
                coverUri,
                navigator.selectedTags.get(),
                navigator.tagViewModels.get(),
                navigator.W7(),
                navigator.isCommentsOpen.get(),
                navigator.isReviewed.get(),
                navigator.isRecommended.get(),
                switchToChapterEnabled!!,
                categoryStyle == CategoryStyle.FANFIC,
                navigator.isFlagged.get() ?: false,
                true,
                navigator.isYourNameEnabled.get(),
                uploadUri,
                navigator.yourNameContents.value,
                navigator.isPinned.get(),
                navigator.p8().get() ?: false,
                if (navigator.isAllowed.get()) 1 else 0,
                navigator.V6(),
                if (navigator.H8()) savedFlag else null
            )
            // Chat articles stop at onCancel; every other type goes on to create the article and
            // push its tags.
            if (navigator.Y6() == SelectArticleType.ArticleType.Chat) {
                view?.onCancel()
            } else {
                publisherCreateNormalArticle()
            }
        } else {
            // A ChildCategory is built from d7() only when both newCategoryId and categoryName2
            // are non-null. Otherwise newCategoryParent is null.
            val getSelectedChildCategoryId = navigator.d7()
            val newCategoryParent =
                getSelectedChildCategoryId?.newCategoryId?.let { newId ->
                        getSelectedChildCategoryId.categoryName2?.let { name2 ->
                                ChildCategory(
                                    newId,
                                    name2,
                                    null,
                                    "",
                                    getSelectedChildCategoryId.newCategoryParentId,
                                    ""
                                )
                            }
                    }
            // 判斷是否有變更分類
            val hasCategoryChange =
                !forceValidate &&
                    compareValuesBy(
                        newCategoryParent,
                        navigator.childCategory.get(),
                        { getCategoryId(it) },
                        { getParentId(it) }
                    ) != 0 &&
                    navigator.childCategory.get() != null

            // Called on every edit path before k8() is read.
            navigator.checkCategoryChange()
            // When k8() is false, a changed category ends the flow with onSubmit and hides
            // loading.
            if (!navigator.k8() && hasCategoryChange) {
                view?.onSubmit()
                view?.hideLoading()
                return
            }
            // A permitted category change shows catV2ChangeCount and stops here without saving; a
            // null count shows nothing. Only an unchanged category goes on to save through
            // openCoverPicker.
            if (hasCategoryChange) {
                navigator.d7()?.catV2ChangeCount?.toInt()?.let {
                    view?.setCategory(it)
                }
            } else {
                openCoverPicker()
            }
        }
    }

    /**
     * Only a new novel loads defaults. Editing just disables save.
     */
    override fun getArticleInitialSetting() {
        if (isCreateNew()) {
            // Runs in viewModelScope, so leaving the screen cancels the request.
            viewModel.viewModelScope.launch {
                view?.setSaveEnabled(true)
                view?.setLoadingFlag(false)
                val result = articleManager.getArticleInitialSetting()
                // Both conditions must hold. A failure without a failure value falls through and
                // reads success instead.
                if (result.isFailure && result.failure != null) {
                    view?.setSaveEnabled(false)
                    view?.setLoadingFlag(true)
                    return@launch
                }
                val data = result.success as PublisherGetArticleInitialSettingModel.Data?
                if (data != null) {
                    // Each non-null server field overwrites one view-model flag, and null fields
                    // keep their current values. The names on the two sides differ; for example,
                    // allowCopyContent feeds isPublishable and isHideRating feeds isHidden.
                    data.allowCopyContent?.let { viewModel.isPublishable.set(it) }
                    data.allowAnonComment?.let { viewModel.isRecommended.set(it) }
                    data.allowComment?.let { viewModel.isEnabledToggle.set(it) }
                    data.allowSticker?.let { viewModel.isCommentsOpen.set(it) }
                    data.allowTts?.let { viewModel.isAllowed.set(it) }
                    data.allowOffline?.let { viewModel.t7().set(it) }
                    data.checkIdCard?.let { viewModel.isReviewed.set(it) }
                    data.checkApp?.let { viewModel.isPinned.set(it) }
                    data.isHideRating?.let { viewModel.isHidden.set(it) }
                }
                view?.setSaveEnabled(false)
            }
        } else {
            view?.setSaveEnabled(false)
        }
    }

    /**
     * Creates the article on the server, then sends its tags, and always reports the created
     * article once creation itself has succeeded.
     */
    private fun publisherCreateNormalArticle() {
        if (isSubmitting) {
            return
        }
        isSubmitting = true
        view?.showLoading()
        scope.launch {
            // On success the payload is the new article's guid. It is used both as articleGuid for
            // the tags and in the final showMessage.
            val currentBook = articleManager.createArticle()
            if (currentBook.isFailure) {
                view?.let {
                    it.hideLoading()
                    val error = CountFormatter.getErrorMessage(currentBook.failure!!)
                    it.showErrorDialog(error)
                }

                isSubmitting = false
                return@launch
            }
            val title = currentBook.success!!

            val editTags =
                articleManager.saveArticleTags(
                    articleGuid = title,
                    isEdit = viewModel.isCommentsOpen.get() ?: false,
                    mainTags = viewModel.selectedTags.get() ?: emptyList<TagViewModel>(),
                    subTags = viewModel.tagViewModels.get() ?: emptyList<TagViewModel>(),
                    customTags = viewModel.W7()
                )
            // A failed tag save still finishes the screen and shows the created article; only the
            // skipped-tags dialog is left out.
            if (editTags.isFailure) {
                view?.let {
                    it.onFinish()
                    it.hideLoading()
                    it.showMessage(title, viewModel.isCommentsOpen.get())
                }
                isSubmitting = false
                return@launch
            }

            val tagNames = editTags.success as String?
            Logger2.logTagged(
                "testDeleteTag",
                "MelriDorPresenterImpl.publisherCreateNormalArticle() | onSuccess: canNotCreateTags:$tagNames"
            )
            // Non-blank names are tags the server did not apply. The dialog must be answered
            // before the screen finishes.
            if (!tagNames.isNullOrBlank()) {
                val text2 =
                    UiHelper.getString(
                        R.string.removetag_notificationtext,
                        tagNames
                    )
                awaitDialogAction(text2)
            }
            view?.let {
                it.onFinish()
                it.hideLoading()
                it.showMessage(title, viewModel.isCommentsOpen.get())
            }

            isSubmitting = false
        }
    }

    private fun checkMatchTagTypeBeforeCreateArticle(
        bookId: String = "0",
        forceValidate: Boolean = false,
    ) {
        // Launched on the main dispatcher, so the view calls below run on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            val categoryStyle = viewModel.categoryStyle.get()
            // A FANFIC style or a forced call skips the server tag check entirely.
            val useValidateAndCreate = categoryStyle == CategoryStyle.FANFIC || forceValidate
            if (useValidateAndCreate) {
                validateAndCreate(bookId, forceValidate)
                return@launch
            }
            // The guard applies only to the server tag check; the branch above does not consult
            // it.
            if (isSubmitting) return@launch
            isSubmitting = true
            view?.showLoading()
            val selectedTagList = viewModel.selectedTags.get() ?: emptyList<TagViewModel>()
            val selectedTagList2 = viewModel.tagViewModels.get() ?: emptyList<TagViewModel>()
            // The server checks the names from both tag lists together, first list first.
            val allTabs = selectedTagList + selectedTagList2

            val currentBook = searchArticleManager.checkTags(allTabs.map { it.name })

            // The flag is cleared before validateAndCreate runs, so the save flows started from
            // there pass their own guards.
            isSubmitting = false
            view?.hideLoading()
            if (currentBook.isFailure) {
                val error = currentBook.failure as String?
                view?.showErrorDialog(error)
                return@launch
            }
            val checkResult = currentBook.success as ResultCheckTagList?
            val tagList =
                checkResult?.tagList?.map { it.lowercase(Locale.ROOT) } ?: emptyList<String>()
            val fansTagList =
                checkResult?.fansTagList?.map { it.lowercase(Locale.ROOT) } ?: emptyList<String>()
            val (generalTags, fansTags) = Pair(tagList, fansTagList)
            val currentValues = viewModel.tagViewModels.get()?.map { it.name } ?: emptyList<String>()
            // Compares whole lists, order and case included. The current names are not lowercased,
            // so ["Fluff"] never equals ["fluff"] and triggers the re-sort.
            if (fansTags != currentValues) {
                val fansTagItems = ArrayList<TagViewModel>()
                val remainingTagItems = ArrayList<TagViewModel>()
                for (it in allTabs) {
                    // Tags whose lowercased name appears in the server's tagList go to Y8, and all
                    // others go to V8. With selected ["Romance"], tagViewModels ["Fluff"] and
                    // tagList ["romance"], "Romance" goes to Y8 and "Fluff" goes to V8.
                    if (it.name.lowercase(Locale.ROOT) in generalTags) {
                        fansTagItems.add(it)
                    } else {
                        remainingTagItems.add(it)
                    }
                }
                viewModel.Y8(fansTagItems)
                viewModel.V8(remainingTagItems)
            }
            // true when the style is not FANFIC and tagViewModels has entries. In that case the
            // view resets instead of saving.
            val hasNoTags =
                viewModel.categoryStyle.get() != CategoryStyle.FANFIC &&
                    viewModel.tagViewModels.get()?.isNotEmpty() == true
            if (hasNoTags) {
                view?.onReset()
            } else {
                validateAndCreate(bookId, false)
            }
        }
    }

    override fun openCoverPicker() {
        val v = view ?: return
        val navigator = v.navigator ?: return
        // Loading is shown before validation. If validation fails, createArticle only calls
        // onPreview.
        view?.showLoading()
        createArticle(navigator)
        // createArticle runs asynchronously, so this only pushes tags when an earlier update
        // already passed and no save was started. When a save is in flight, the success callback
        // of createArticle triggers the tag edit instead.
        if (!isSubmitting && tagCheckPassed && hasChanges) {
            editTagToServer(navigator)
        }
    }

    override fun getPageTitle(): String {
        // Falls back to "" when there is no user or no display name.
        return userManager.currentUser?.displayName ?: ""
    }

    @Subscribe
    fun onAddAuthorSuccess(event: AddAuthorSuccessEvent) {
        val model = event.authorList.toAuthorModel()
        // The new author is appended. It becomes the selection only when none is selected yet,
        // which also turns the publish controls back on.
        authorModels.add(model)
        if (viewModel.author == null) {
            view?.run {
                onAuthorSelected(model)
                setLoadingFlag(false)
                setPublishEnabled(true)
            }
        }
    }

    @Subscribe
    fun onDeleteAuthorSuccess(event: DeleteAuthorSuccessEvent) {
        val model = event.authorList.toAuthorModel()
        // Removal uses AuthorModel equality. An empty list clears the selection and disables
        // publishing. Otherwise, when the deleted author was the selected one, the first remaining
        // author is selected.
        authorModels.remove(model)
        if (authorModels.isEmpty()) {
            view?.run {
                navigator?.author = null
                setLoadingFlag(true)
                setPublishEnabled(false)
            }
        } else {
            if (view?.navigator?.author == model) {
                view?.onAuthorSelected(authorModels[0])
            }
        }
    }

    @Subscribe
    fun onEditAuthorSuccessEvent(event: EditAuthorSuccessEvent) {
        val model = event.authorList.toAuthorModel()
        // The edited author replaces the entry at the same index, so list order is kept. An id
        // that is not in the list adds nothing.
        val editedIndex = authorModels.indexOfFirst { model.id == it.id }
        if (editedIndex != -1) {
            authorModels.removeAt(editedIndex)
            authorModels.add(editedIndex, model)
        }

        // The selection is refreshed only when the edited author is the selected one, matched by
        // id.
        if (view?.navigator?.author?.id == model.id) {
            view?.onAuthorSelected(model)
        }
    }

    override fun onDestroyView() {
        // After this, pending coroutines and callbacks find view null and skip their UI calls.
        EventBus.unregister(this)
        view = null
    }

    override fun submitBook(bookId: String?) {
        view?.showLoading()
        // Any success result, true, false or null, moves on with onNext. A failure hides loading
        // and shows the server message.
        articleService.checkArticleExists(
            bookId,
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    view?.onNext()
                }

                override fun onFailure(errorType: Int, message: String?, throwable: Throwable?) {
                    view?.hideLoading()
                    view?.showErrorDialog(message)
                }
            }
        )
    }

    override fun onSuccess2(authors: List<AuthorList>) {
        // An existing selection is kept. Otherwise the first author is chosen, and an empty list
        // with nothing selected returns before touching authorModels or the view.
        var defaultAuthor = view?.navigator?.author
        if (defaultAuthor == null) {
            defaultAuthor = authors.firstOrNull()?.toAuthorModel() ?: return
        }
        // Appends the whole list. Publishing is enabled only once a default author has been found.
        authorModels.addAll(authors.toAuthorModels())
        view?.run {
            onAuthorSelected(defaultAuthor)
            setLoadingFlag(false)
            setPublishEnabled(true)
        }
    }

    override fun onTagSelected(bookTag: TagViewModel) {
        // no-op
    }

    override fun onFailure2(message: String) {
        // no-op
    }
}
