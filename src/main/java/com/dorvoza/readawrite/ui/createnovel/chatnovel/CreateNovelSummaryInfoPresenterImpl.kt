package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.view.View
import app.chatnovel.create.ArticleChapterItem
import app.chatnovel.create.ArticleItem
import app.chatnovel.create.ChapterItemActionCallback
import app.chatnovel.create.CreateChatNovelArticleState
import app.chatnovel.create.ChatNovelSummaryView
import app.chatnovel.create.DateItemViewModel
import app.chatnovel.create.CreateNovelSummaryInfoPresenter
import app.chatnovel.create.SelectableItem
import app.chatnovel.create.StringListViewModel
import app.chatnovel.create.createChapterListItems
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import app.chatnovel.reader.CreateChatNovelCharacterModel
import app.chatnovel.reader.toCharacterModels
import app.article.ChapterInfo
import app.callback3.ManagerLocator
import app.ui.util.EventBus
import app.coin.ui.TagItemViewModel
import app.model3.ListItem2
import app.utils.CalendarUtils
import app.utils.CountFormatter
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelInitialData
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem
import com.dorvoza.readawrite.ui.mynovel.toSelectArticleType
import org.greenrobot.eventbus.Subscribe
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.preference.PreferenceCharacterImageUrlToDelete
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.removeImageUrlDimension
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import collaboration.ProfileViewModel

/**
 * Presenter of the chat novel summary screen: it loads the article into the list, takes the list's
 * and the tags' events, and hands the chapter rows' actions to [chapterActions].
 */
class CreateNovelSummaryInfoPresenterImpl constructor (
    private val state: CreateChatNovelArticleState,
    private val listPresenter: StringListViewModel,
    private val scope: CoroutineScope,
    val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val chapterActions: CreateNovelSummaryInfoChapterListenerImpl =
        CreateNovelSummaryInfoChapterListenerImpl(state, articleManager = articleManager),
) : CreateNovelSummaryInfoPresenter, ChapterItemActionCallback by chapterActions {

    var view: ChatNovelSummaryView? = null
        private set

    val currentArticleGuid: String
        get() = state.articleGuid

    /** Set while chapter creation is being opened, so a recreated screen does not open it again. */
    private var processing = false

    private var descendingOrder = false

    private var characters: List<ChatNovelCharacterModel> = emptyList()

    override var isSelectionMode: Boolean = false
        private set

    override fun attachView(view: ChatNovelSummaryView, goToCreateChapter: Boolean, alreadyGoToChapter: Boolean) {
        this.view = view
        chapterActions.view = view
        EventBus.register(this)
        processing = alreadyGoToChapter
        if (goToCreateChapter && !alreadyGoToChapter) {
            processing = true
            view.onSaved()
        }
        onRefresh()
    }

    override fun isProcessingNow(): Boolean = processing

    override fun onDestroyView() {
        EventBus.unregister(this)
        view = null
        chapterActions.view = null
    }

    /** Loads the article as its publisher (or a collaborator) edits it and shows it as the list. */
    override fun onRefresh() {
        scope.launch {
            state.getEditable().set(true)
            val user = userManager.getUser()
            val result = articleManager.getArticleData(currentArticleGuid, state.isPublic, user?.userId.orEmpty())
            state.getEditable().set(false)
            val article = result.success?.article
            if (article == null || user == null) {
                view?.showToast(result.failure.orEmpty())
                return@launch
            }
            // The story's characters, as its content file keeps them (the chat editor is handed them).
            if (article.isChatNovel()) articleManager.getArticleCharacters(currentArticleGuid, state.isPublic).success?.let { saved ->
                (chapterActions.chatCharacters as MutableList<app.chatnovel.message.ChatCharacter>).run { clear(); addAll(saved) }
            }
            showArticle(article, user)
        }
    }

    /** The characters header's edit button: the story's characters, to add, edit and sort. */
    fun openCharacterEditor() {
        val article = chapterActions.article ?: return
        view?.openCharacterEditor(
            com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CreateNovelCharacterInitialData(currentArticleGuid, "", article.articleContentThumbnailEdition),
            article.toSelectArticleType() ?: return,
        )
    }

    /** The characters were saved from the character screen: the overview shows them as the server has them. */
    @Subscribe
    fun onCharactersUpdated(event: app.chatnovel.event.UpdateCharacterEvent) {
        if (event.articleGuid == currentArticleGuid) onRefresh()
    }

    private fun showArticle(article: Article, user: com.dorvoza.readawrite.business.users.User) {
        chapterActions.article = article
        article.articleName?.let { state.setTitle(it) }
        view?.openArticle(article)
        characters = chapterActions.chatCharacters.toCharacterModels(
            ManagerLocator.getSettingManager().isShowAllCoverEnabled,
            article.articleContentThumbnailEdition,
        )
        view?.setCharacters(characters)
        updateItems(
            createChapterListItems(
                article, "", false, chapterActions.chatCharacters, descendingOrder, user, article.isArticlePublished(), this,
            ),
        )
    }

    override fun refresh() = onRefresh()

    /** The header's edit action: the novel's form, filled in from the article, to edit it. */
    override fun onRetry() {
        val article = chapterActions.article ?: return
        val articleType = article.toSelectArticleType() ?: return
        view?.openEditNovelInfo(
            CreateNovelInitialData(
                articleGuid = article.articleGuid,
                thumnailUrl = article.thumbnailPath,
                novelDescription = article.articleSynopsis,
                novelName = article.articleName,
                selectedContentRating = CreateCategoryAdapterItem(article.contentRating, article.contentRatingText.orEmpty(), article.getArticleSpeciesObject()),
                currentAuthor = AuthorModel(article.authorName.orEmpty(), article.authorGuid, null, null, null, false),
                categoryName2 = article.categoryName2,
                newCategoryId = article.newCategoryId,
                newCategoryParentId = article.newCategoryParentId,
                enableYourName = article.isEnableYourName,
                yourNameContent = article.yournameContents,
                mebBookId = article.mebBookId,
            ),
            articleType,
        )
    }

    override fun onContentChanged() = onRefresh()

    override fun updateItems(items: List<ListItem2>) {
        chapterItems = items.filterIsInstance<ArticleChapterItem>()
        view?.showCharacterList(items, isSelectionMode)
    }

    /** The chapter rows as last listed, so a date picked for one of them reaches its row. */
    private var chapterItems: List<ArticleChapterItem> = emptyList()

    /** The screen's state, under the name the chapter schedule callbacks read. */
    val viewModel: CreateChatNovelArticleState
        get() = state

    /**
     * The date selector's choice for one of this overview's chapters: a release date (the row
     * menu's timer) or, from the publish dialog, a restricted publishing date.
     */
    @Subscribe
    fun onConfirmTimer(event: ConfirmChapterSelectDateToPublish) {
        val caller = event.callerIdentifier as? ReleaseChapterDateSelectorInitialData.CallerIdentifier.SummaryInfo ?: return
        val chapter = caller.type as? ReleaseChapterDateSelectorInitialData.SummaryInfoType.Chapter ?: return
        val item = chapterItems.firstOrNull { it.chapter.chapterGuid == chapter.chapterGuid } ?: return
        when (event.scheduleType) {
            ScheduleType.ChapterReleaseSchedule -> {
                item.getSelected().set(true)
                state.getEditable().set(true)
                articleManager.scheduleChapterRelease(
                    currentArticleGuid, listOf(chapter.chapterGuid), event.time.time, event.isShowReleaseDate,
                    event.chapterReleaseType ?: ChapterReleaseDateType.ReleaseAtTheSameTime, state.isPublic,
                    ConfirmTimerCallback(item, event, this),
                )
            }
            ScheduleType.ChapterRestrictedSchedule -> onConfirmTimer(event, item, chapter.chapterGuid)
            else -> {}
        }
    }

    override fun reorderChapters(items: List<ListItem2>) = updateItems(items)

    /** The chapter order row switches between oldest first and newest first. */
    override fun onItemSelected(context: SelectableItem) {
        descendingOrder = !descendingOrder
        onRefresh()
    }

    override fun onCharacterClick(character: ChatNovelCharacterModel) {
        view?.showCharacters(characters, character, !state.isPublic)
    }

    override fun onItemSelected(item: ChatNovelCharacterItem) = onCharacterClick(item.model)

    /** A character saved in the character dialog takes its place among the characters shown. */
    override fun showSubItem(items: CreateChatNovelCharacterModel) {
        characters = (characters.map { CreateChatNovelCharacterModel(it) }.filter { it.id != items.id } + items).toCharacterModels()
        view?.setCharacters(characters)
    }

    /** The character's former picture is kept for deleting once the article is saved. */
    override fun showSubTitle(items: String) {
        scope.launch {
            PreferenceCharacterImageUrlToDelete().appendUrls(currentArticleGuid, listOf(items.removeImageUrlDimension()))
        }
    }

    /** Leaving a collaboration: the user takes themself off the article's collaborators. */
    override fun onClear() {
        scope.launch {
            val result = articleManager.leaveCollaboration(currentArticleGuid)
            if (result.isFailure) {
                LeaveGroupArticleSuspend(result, this@CreateNovelSummaryInfoPresenterImpl)
            } else {
                LeaveGroupArticleEventSuspend(this@CreateNovelSummaryInfoPresenterImpl)
            }
        }
    }

    /** The collaboration header's leave action asks first; onClear leaves once confirmed. */
    override fun onItemRemoved(item: ProfileViewModel) {
        view?.showConfirmLeaveGroupDialog(chapterActions.article?.articleName.orEmpty())
    }

    /** The collaboration header opens the members' screen, as host or as member. */
    override fun onEditRequested(item: ProfileViewModel) {
        view?.onSaveDraft(currentArticleGuid, item.owner)
    }

    override fun onTagSelected(tag: TagViewModel) {
        view?.onTagClicked(tag)
    }

    override fun onItemChosen(item: TagItemViewModel) {
        view?.onCommentSelected(item)
    }

    /** Turning the release time off while a date is set asks whether to keep it. */
    override fun onTimeToggled(item: DateItemViewModel) {
        if (!item.timeVisible.get() && item.hasDate.get()) view?.onItemChanged(item)
    }

    override fun onTimeCleared(item: DateItemViewModel) {
        item.hasDate.set(false)
        item.dateValue.set(null)
    }

    override fun onTimeSelected(item: DateItemViewModel) {
        item.skipNextToggle = true
        item.timeVisible.set(true)
    }

    override fun onDateCleared(item: DateItemViewModel) = onTimeCleared(item)

    override fun onDateSelected(item: DateItemViewModel) {
        item.dateVisible.set(true)
    }

    override fun onDateToggled(item: DateItemViewModel) {
        item.dateVisible.set(!item.dateVisible.get())
    }

    override fun onDismissed() {
        view?.onDone()
    }

    override fun onDismiss() {
        view?.onDone()
    }

    override fun clearSubItems() {
        characters = emptyList()
        view?.setCharacters(characters)
    }

    /** The collaboration switch changed: the invitation code is opened or closed, and the header is shown again as the server has it. */
    override fun onRetry(item: ProfileViewModel) {
        scope.launch {
            val result = articleManager.checkChapterRights(currentArticleGuid, item.enableCollaboration.get())
            if (result.isFailure) view?.showToast(CountFormatter.format(result.failure!!))
            onRefresh()
        }
    }

    /** The collaboration header's link (the invite or learn-more address) is handed to the screen. */
    override fun onTextInput(text: String) {
        view?.onSelectText(text)
    }

    override fun onRefresh2() = onRefresh()

    override fun onLoadingStarted() = onRefresh()

    override fun onLoadingFinished() {}

    /** The new-chapter button: a chat chapter first asks for its content type, any other opens the chapter form. */
    override fun onCallback() {
        val article = chapterActions.article ?: return
        val species = ArticleSpecies.fromName(article.articleSpecies)
        if (species == ArticleSpecies.CHAT) {
            view?.onSaved()
            return
        }
        view?.onInitialDataLoaded(
            CreateNovelChapterInitialData(
                articleGuid = currentArticleGuid,
                articleSpecies = article.articleSpecies.orEmpty(),
                sortIndex = 0,
                isVisible = species.isCanUploadChapterCover(),
                isEditable = species.isHasOnlyChapterTitle(),
                isMature = article.isArticlePublished(),
                isLocked = article.isCollaboration(),
                publisherId = state.publisherId,
            ),
        )
    }

    /** A chapter made from the chapter form is listed once the service has it. */
    @Subscribe
    fun onChapterCreated(event: ChapterInfo) {
        if (event.articleGuid == currentArticleGuid) onRefresh()
    }

    override fun onDelete() {}

    override fun onUpdate() {}

    override fun onFirstAction() {}

    override fun onSecondAction() {}

    override fun onToggle(enable: Boolean) {}

    override fun onArticleSelected(article: ArticleItem) {}

    override fun onChapterClicked(type: ChatNovelSummaryView, isOriginalArtworkArticleCompleted: Boolean, isCompletelyHidden: Boolean) {}

    /**
     * Schedules a chapter's release; the item stays marked while the request runs and takes the
     * date only once the server accepted it.
     */
    fun onConfirmTimer(schedule: ConfirmChapterSelectDateToPublish, item: ArticleChapterItem, chapterGuid: String) {
        // Runs on Main because the observables and item are updated around the suspending manager
        // call.
        scope.launch(Dispatchers.Main) {
            val date = CalendarUtils.toDate(schedule.time)

            // Item stays marked selected while the request runs and is unselected on both success
            // and failure.
            item.getSelected().set(true)
            state.getEditable().set(true)
            val result = articleManager.setChapterReleaseDate(currentArticleGuid, chapterGuid, date)
            state.getEditable().set(false)
            // Restrict date is applied to the item only after the manager call succeeds, so a
            // failure leaves the old date shown.
            if (!result.isFailure) {
                item.setRestrictDate(CalendarUtils.toDate(schedule.time))
                item.getSelected().set(false)
                state.getEditable().set(false)
            } else {
                item.getSelected().set(false)
                // The error message is shown on the main thread
                GlobalScope.launch(Dispatchers.Main) {
                    // Assumes failure is non-null whenever isFailure is true; otherwise this
                    // throws inside the launched coroutine.
                    val message = CountFormatter.formatError(result.failure!!)
                    view?.showToast(message)
                }
                state.getEditable().set(false)
            }
        }
    }

    companion object {
        /** The text shown when the server gives no message. */
        fun getDefaultMessage(): String = MessageModel.DEFAULT_ERROR.message()
    }
}
