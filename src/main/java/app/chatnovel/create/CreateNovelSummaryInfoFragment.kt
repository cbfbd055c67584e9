/*
 * Hosts the summary screen of a chat novel article. It reads its arguments, then lazily builds a
 * state object, a presenter and a list adapter in that dependency order, and binds them to the
 * layout. Items reach the list through an activity-scoped view model that the fragment observes,
 * and chapter reorder events from that same view model flow back to the presenter. Most view
 * callbacks either forward to a ChapterActionController or open child screens, dialogs and bottom
 * sheets through fragment transactions. The presenter and controller are attached in onCreateView,
 * after onCreate has read the arguments.
 */
package app.chatnovel.create

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.HeaderFooterBinding
import app.ui.listdialog.BottomSheetDialog
import app.briderix.CreateNovelChapterFragment
import app.briderix.NovelEditorViewModel
import app.briderix.OrderChapterNovelFragment
import app.chatnovel.reader.CreateChatNovelCharacterModel
import chatcharacter.ChatCharacterFragment
import app.chatnovel.message.ChatCharacter
import collaboration.ManageCollaborationMemberFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.createnovel.CreateNovelActivity
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelType
import com.dorvoza.readawrite.ui.createnovel.ManagePricingAndStatusChaptersFragment
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialog
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChapterActionController
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelSummaryInfoPresenterImpl
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterDialogFragment
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CreateNovelCharacterFragment
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CreateNovelCharacterInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.SortCharacterFragment
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorFragment
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivity
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.utils.ShareAction
import app.donate.DonateMenuAction
import app.ui.util.ContextUtils
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.fragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.ui.util.setBooleanValue
import app.ui.util.setFadeAnimations
import app.model3.ListItem2
import app.callback3.ManagerLocator
import app.dialog.popup.ListPopupDialog
import app.wordedit.ResultListener
import app.coin.ui.ChapterTagListener
import app.coin.ui.ExtendedTagListener
import app.coin.ui.TagItemViewModel
import app.coin.ui.TagNavigatorImpl
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.EventObserver
import app.utils.NoticeType
import app.utils.NotificationDelayItem
import app.utils.OptionButtonData
import app.utils.DialogResult2
import app.utils.DialogResultListener2
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback
import app.utils.showSecondaryDialog
import app.utils.showTertiaryDialog
import java.util.Calendar

/**
 * Acts as the view for the summary presenter, the listener for chapter actions and the target of
 * tag callbacks, so many overrides below are thin forwards.
 */
public class CreateNovelSummaryInfoFragment : Fragment(), ChatNovelSummaryView,
    ChapterActionListener,
    ChapterTagListener {

    /**
     * Set in onCreate from a required argument; reading it earlier, including through
     * summaryInfoState, throws UninitializedPropertyAccessException.
     */
    private lateinit var argArticleGuid: String
    private var goToCreateChapter: Boolean = false
    /**
     * Restored from saved state in onCreateView and passed to attachView together with
     * goToCreateChapter.
     */
    private var alreadyGoToChapter: Boolean = false
    private var publisherId: String = ""
    private var isCollaboration: Boolean = false
    private var dialog: AlertDialog? = null
    /**
     * Receives most chapter, dialog and navigation callbacks; bindPresenter attaches it to this
     * fragment and the summary presenter.
     */
    private val presenter: ChapterActionController = ChapterActionController()

    private val tagPresenter = TagNavigatorImpl()

    /**
     * Built lazily from argArticleGuid, publisherId and isCollaboration, so the first access must
     * come after onCreate or it captures unset values.
     */
    private val summaryInfoState: CreateChatNovelArticleState by lazy {
        createSummaryInfoState(this)
    }

    /**
     * Scoped to this fragment and passed to the presenter as its list presenter.
     */
    private val viewModel: StringListViewModel by viewModels()
    /**
     * The first access also creates summaryInfoState; the coroutine scope is derived from this
     * fragment's lifecycleScope via createChildScope.
     */
    private val controller: CreateNovelSummaryInfoPresenter by lazy {
        createPresenter(this)
    }
    /**
     * Needs the presenter, so creating it also builds the presenter and the state if they do not
     * exist yet.
     */
    private val adapter: ItemRecyclerAdapter by lazy {
        createAdapter(this)
    }
    /**
     * Taken from the service locator when the fragment object is constructed.
     */
    private val userManager: UserManager = ManagerLocator.getUserManager()
    /**
     * Activity-scoped, so its characters, items, article and state are shared with the other
     * fragments of the same activity.
     */
    private val characterViewModel: NovelEditorViewModel by activityViewModels()

    fun getPresenter(): CreateNovelSummaryInfoPresenter = controller

    /**
     * Registers its observers here, after the view exists, which viewLifecycleOwner requires.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reorders chapters only while the summary is neither editable nor submitting; events that
        // arrive otherwise are ignored here.
        characterViewModel.state.observe(viewLifecycleOwner, EventObserver { item ->
            // Check if the user has not edit.
            if (!summaryInfoState.getEditable().get() && !summaryInfoState.getSubmitting().get()) {
                getPresenter().reorderChapters(item)
            }
        })
        // This observer is tied to the view's lifecycle, not the fragment's. The list is
        // pushed to the adapter, which outlives any single view.
        characterViewModel.items.observe(viewLifecycleOwner) { itemList ->
            adapter.submitItems(itemList)
        }
    }

    /**
     * A missing argArticleGuid makes the !! throw; the other arguments fall back to an empty
     * string or false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        argArticleGuid = requireArguments().getString("argArticleGuid")!!
        goToCreateChapter = requireArguments().getBoolean("argGoToCreateChapter")
        publisherId = requireArguments().getString("argPublisherId") ?: ""
        isCollaboration = requireArguments().getBoolean("argIsCollaboration")
        // Resets the user manager only on a fresh start, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            userManager.reset()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding: HeaderFooterBinding =
            inflateFragmentBinding(R.layout.fragment_create_chat_novel_summary_info, container)
        // At the latest, the lazy presenter and state are built here, after onCreate has filled in
        // their inputs.
        dataBinding.setHeader(summaryInfoState)
        dataBinding.setFooter(getPresenter())
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.itemList.adapter = adapter
        attachTagPresenter(this, getPresenter())

        // Restores the flag saved from isProcessingNow(), so attachView receives it together with
        // goToCreateChapter.
        if (savedInstanceState != null) {
            alreadyGoToChapter = savedInstanceState.getBoolean(saveStateAlreadyGoToChapter)
        }
        getPresenter().attachView(this, goToCreateChapter, alreadyGoToChapter)
        // Runs after attachView on every view creation, so the chapter controller is bound again
        // whenever the view is recreated.
        bindPresenter(this, getPresenter())
        return dataBinding.root
    }

    override fun onDestroyView() {
        // The presenter is told first, while the view still exists.
        getPresenter().onDestroyView()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState.apply {
            // Stores the presenter's current isProcessingNow() value, which onCreateView later
            // reads back as alreadyGoToChapter.
            putBoolean(
                saveStateAlreadyGoToChapter,
                getPresenter().isProcessingNow()
            )
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 9 with result code 1 triggers onContentChanged; any other pair is
        // ignored.
        when (requestCode) {
            9 -> {
                when (resultCode) {
                    1 -> {
                        getPresenter().onContentChanged()
                    }
                }
            }
        }
    }

    override fun setCharacters(characterList: List<ChatNovelCharacterModel>) {
        // Replaces the contents of the shared list in place, so anything holding the same list
        // sees the new contents; an empty input clears it.
        characterViewModel.characters.clear()
        characterViewModel.characters.addAll(characterList)
    }

    /**
     * Forwarded unchanged to the chapter controller, like most chapter callbacks below.
     */
    override fun setChapterTimer(chapterGuid: String, selectTime: Calendar) {
        presenter.setChapterTimer(chapterGuid, selectTime)
    }

    override fun openArticle(article: Article) {
        // Only stores the article in the shared view model; no navigation happens here.
        characterViewModel.article = article
    }

    override fun onInitialDataLoaded(initialData: CreateNovelChapterInitialData) {
        // With no fragment manager the whole chain short-circuits and nothing is committed;
        // otherwise the chapter screen is added over the footer frame and can be popped with back.
        fragmentManagerOrNull?.beginTransaction()?.run {
            setFadeAnimations()
                .add(
                    R.id.wnMelriDorFooterFrame,
                    CreateNovelChapterFragment.newInstance(initialData)
                )
                .addToBackStack(null)
        }?.commit()
    }

    override fun onConfirm() {
        // Returns early when there is no fragment manager. The pricing screen goes into the root
        // frame under a named back stack entry, so it can be popped by that name.
        val trainingTransaction = fragmentManagerOrNull?.beginTransaction() ?: return
        trainingTransaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.slide_out_right
        ).add(
            R.id.wnMelriDorRootFrame,
            ManagePricingAndStatusChaptersFragment.newInstance(argArticleGuid, publisherId, isCollaboration)
        )
            .addToBackStack("ManagePriceAndStatusChapter")
            .commit()
    }

    override fun onCancel() {
        // The sheet is built before the manager check, so when there is no manager it is created
        // but never shown.
        val bottomSheet = BottomSheetDialog.Builder()
            .setContent(null, R.layout.layout_dialog_bottom_sheet, null)
            .setTitle(UiHelper.getString(R.string.dialog_schedule_title))
            .build()
        val fm = fragmentManagerOrNull ?: return
        bottomSheet.show(fm, "")
    }

    override fun onDialogDismiss() {
        presenter.onDialogDismiss()
    }

    override fun onChapterItemClick(anchor: View, item: ArticleChapterItem) {
       presenter.onChapterItemClick(anchor, item)
    }

    override fun onChapterItemLongClick(anchor: View, item: ArticleChapterItem) {
        presenter.onChapterItemLongClick(anchor, item)
    }

    override fun showConfirmLeaveGroupDialog(articleName: String) {
        // withResumed suspends until the lifecycle is at least RESUMED, so the dialog never opens
        // while the screen is stopped; if the fragment is destroyed first, the coroutine is
        // cancelled.
        lifecycleScope.launch {
            withResumed {
                val data = ButtonData(
                    UiHelper.getString(R.string.leave_group_dialog_title),
                    UiHelper.getFormattedString(R.string.leave_group_dialog_content, articleName),
                    UiHelper.getString(R.string.common_leave),
                    UiHelper.getString(R.string.cancel),
                    NoticeType.WARNING_IMPORTANT,
                )
                showDialogForFragment(
                    viewModel = data,
                    callBack = DialogChoiceListener { _, actionTag ->
                        if (actionTag == DialogChoice.ConfirmedChoice) {
                            // Only an explicit confirm calls onClear; any other choice does
                            // nothing.
                            getPresenter().onClear()
                        }
                    }
                )
            }
        }
    }

    override fun showErrorMessage(listener: ResultListener) {
        presenter.showErrorMessage(listener)
    }


    override fun showEmptyState() {
        // Builds a date selector for this article's unpublish schedule and shows it on the child
        // fragment manager, which throws if the fragment is not attached.
        val identifier = ReleaseChapterDateSelectorInitialData.CallerIdentifier.SummaryInfo(
            ReleaseChapterDateSelectorInitialData.SummaryInfoType.Article(summaryInfoState.articleGuid),
        )
        val info = ScheduleType.ArticleUnPublishSchedule

        ReleaseChapterDateSelectorFragment.newInstance(
            ReleaseChapterDateSelectorInitialData(
                identifier,
                option1 = false,
                scheduleType = info
            )
        ).show(childFragmentManager, "")
    }

    override fun scheduleChapterNotification(
        item: ArticleChapterItem,
        notification: Boolean,
        schedule: Boolean,
        notificationDelayLevel: NotificationDelayLevel?
    ) {
        presenter.scheduleChapterNotification(item, notification, schedule, notificationDelayLevel)
    }

    override fun onChapterDelete(item: ArticleChapterItem) {
        presenter.onChapterDelete(item)
    }

    override fun showToast(errorMessage: String) {
        presenter.showToast(errorMessage)
    }

    /**
     * Dismisses the stored dialog if one is set; a null dialog does nothing.
     */
    override fun onDone() {
        dialog?.dismiss()
    }

    override fun onChapterCopy(item: ArticleChapterItem) {
        presenter.onChapterCopy(item)
    }

    override fun refreshChapterList() {
        presenter.refreshChapterList()
    }

    /**
     * The list reaches the adapter indirectly: the items observer set in onActivityCreated submits
     * whatever the shared view model publishes.
     */
    override fun showCharacterList(items: List<ListItem2>, scheduleEnabled: Boolean) {
        characterViewModel.postItems(items)
    }

    override fun onSaved() {
        // Skipped without notice when no child fragment manager is available.
        childFragmentManagerOrNull?.let { fm ->
            val bottomSheet = ChatNovelOptionsSheet.newInstance(getPresenter())
            bottomSheet.show(fm, "SelectChatChapterContentTypeDialog")
        }
    }

    override fun openCharacterCreate(
        createNovelInitialData: CreateNovelCharacterInitialData,
        articleType: SelectArticleType
    ) {
        // Adds SortCharacterFragment over the footer frame with an empty back stack name.
        fragmentManagerOrNull?.let { fm ->
            fm.beginTransaction()
                .add(
                    R.id.wnMelriDorFooterFrame,
                    SortCharacterFragment.newInstance(createNovelInitialData, articleType)
                )
                .addToBackStack("")
                .commit()
        }
    }

    /**
     * Same transaction as openCharacterCreate, but with CreateNovelCharacterFragment and its third
     * argument set to true.
     */
    override fun openCharacterEditor(
        createNovelInitialData: CreateNovelCharacterInitialData,
        articleType: SelectArticleType
    ) {
        fragmentManagerOrNull?.let { fm ->
            fm.beginTransaction()
                .add(
                    R.id.wnMelriDorFooterFrame,
                    CreateNovelCharacterFragment.newInstance(
                        createNovelInitialData,
                        articleType,
                        true
                    )
                )
                .addToBackStack("")
                .commit()
        }
    }

    override fun refresh() {
        getPresenter().onRefresh()
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun dismiss() {
        activity?.finish()
    }

    override fun onBackPressed2() {
        // Goes through the dispatcher so that registered back callbacks get the chance to handle
        // the press first.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onCancel2() {}

    override fun onShare(imageUrl: String) {
        // Shares imageUrl as plain text through a system chooser with no title.
        startActivity(Intent.createChooser(ShareAction.Builder().setText(imageUrl).getIntent(), null))
    }

    override fun showCharacters(
        characterList: List<ChatNovelCharacterModel>,
        selectedCharacter: ChatNovelCharacterModel,
        showAddBtn: Boolean,
    ) {
        val fm = fragmentManagerOrNull ?: return
        // The fragment tag and the back stack name are both ChatCharacter, so the fragment can be
        // found by tag or popped by name.
        fm.beginTransaction()
            .add(
                R.id.wnMelriDorFooterFrame,
                ChatCharacterFragment.newInstance(
                    characterList,
                    selectedId = selectedCharacter.id,
                    areOnlyCharPickable = false,
                    showAddBtn = showAddBtn,
                ),
                "ChatCharacter"
            )
            .addToBackStack("ChatCharacter")
            .commit()
    }

    override fun onNameSelected(oldImageUrl: String) {
        getPresenter().showSubTitle(oldImageUrl)
    }

    /**
     * With a null character every field takes a default: empty texts, default images, id -1, shown
     * cover, not hidden, not deletable. Without a child fragment manager the built dialog is not
     * shown.
     */
    override fun showSelector(character: CreateChatNovelCharacterModel?) {
        CharacterDialogFragment.create(
            name = character?.name ?: "",
            description = character?.description ?: "",
            imageUrl1X = character?.imageUrl1X ?: ChatCharacter.defaultImageUrl1X,
            imageUrl2X = character?.imageUrl2X ?: ChatCharacter.defaultImageUrl2X,
            characterId = character?.id ?: -1,
            unPromotedCoverType = character?.unPromotedCoverType
                ?: UnPromotedCoverType.SHOW_COVER,
            hide = character?.isHidden ?: false,
            articleGuid = summaryInfoState.articleGuid,
            isCanDelete = character?.isCanDelete ?: false,
        ).show(childFragmentManagerOrNull ?: return, "")
    }

    override fun onItemChanged(item: DateItemViewModel) {
        val isTimeVisible = item.timeVisible.get()
        // Picks the dialog text from the current time visibility. Example: with timeVisible true
        // the remove texts are shown; confirm then calls onTimeCleared and dismiss calls
        // onTimeSelected.
        val scheduleTitleTextId = if (isTimeVisible) R.string.schedule_time_remove_title
        else R.string.schedule_time_keep_title
        val scheduleTitleContentId = if (isTimeVisible) R.string.schedule_time_remove_content
        else R.string.schedule_time_keep_content

        // Setup dialog data
        val title = UiHelper.getString(scheduleTitleTextId)
        val desc = UiHelper.getString(scheduleTitleContentId)
        val btnYes = UiHelper.getString(R.string.confirm)
        val btnNo = UiHelper.getString(R.string.cancel)
        val data = ButtonData(title, desc, btnYes, btnNo)

        showDialogForFragment(
            viewModel = data,
            callBack = DialogChoiceListener { _, actionTag ->
                when (actionTag) {
                    DialogChoice.ConfirmedChoice -> getPresenter().onTimeCleared(item)
                    DialogChoice.DismissedChoice -> getPresenter().onTimeSelected(item)
                }
            }
        )
    }

    override fun onArticleClicked(article: Article) {
        activity?.let {
            // Skipped when the fragment is detached and activity is null.
            ArticleDetailActivity.open(it, article, isFromReader = true)
        }
    }

    override fun showChapterMenu(
        item: ArticleChapterItem,
        view: View,
        menuList: List<ListPopupDialog.ListItem<DonateMenuAction>>,
    ) {
        presenter.showChapterMenu(item, view, menuList)
    }

    override fun openCreateNovel(initialData: CreateNovelActivityInitialData) {
        presenter.openCreateNovel(initialData)
    }

    override fun openEditNovel(initialData: CreateNovelActivityInitialData) {
        presenter.openEditNovel(initialData)
    }

    override fun shareChapter(articleGuid: String, shareData: ShareAction.Builder.ShareData) {
        presenter.shareChapter(articleGuid, shareData)
    }

    override fun openZoom(initialData: ZoomActivityInitialData) {
        context?.let {
            ZoomActivity.start(it, initialData)
        }
    }

    override fun onCommentSelected(tagItemViewModel: TagItemViewModel) {
        tagPresenter.onCommentSelected(tagItemViewModel)
    }

    override fun onTagClicked(tagViewModel: TagViewModel) {
        tagPresenter.onTagClicked(tagViewModel)
    }

    override fun onSelectText(link: String) {
        context?.let {
            // Copies the link to the clipboard under the label INVITE_GROUP_KEY; nothing happens
            // without a context.
            ContextUtils.copyToClipboard(it, INVITE_GROUP_KEY, link)
        }
    }

    override fun onCharacterSaved(character: CreateChatNovelCharacterModel) {
        getPresenter().showSubItem(character)
    }

    override fun onChapterTitleCopied(url: String) {
        presenter.onChapterTitleCopied(url)
    }

    override fun showChapterPriceDialog(initialData: ManageChapterPriceDialog.InitialData) {
        presenter.showChapterPriceDialog(initialData)
    }

    override fun showOptionsDialog() {
        childFragmentManagerOrNull?.let { fm ->
            ChatNovelOptionsDialog().show(fm, "")
        }
    }

    override fun onNavigateBack() {
        presenter.onNavigateBack()
    }

    override fun showError(item: DateItemViewModel) {
        showTertiaryDialog(
            viewModel = OptionButtonData(
                title = UiHelper.getString(R.string.schedule_conflict_title),
                subtitle = UiHelper.getString(R.string.schedule_conflict_content),
                message = UiHelper.getString(R.string.schedule_conflict_btn_confirm),
                footer = UiHelper.getString(R.string.cancel),
                optionButtonText = UiHelper.getString(R.string.schedule_conflict_btn_go_to_setting),
                icon = UiHelper.getDrawable(R.drawable.warning_without_light_background),
            ),
            callBack = object : DialogResultListener2 {
                override fun onDialogResult(dialogName: String, result: DialogResult2) {
                    // Three outcomes: closing sets dateVisible back to true, confirming opens the
                    // unpublish date selector through showEmptyState, and dismissing clears the
                    // date through the presenter.
                    when (result) {
                        DialogResult2.Closed -> {
                            item.dateVisible.setBooleanValue(true)
                        }
                        DialogResult2.Confirmed -> {
                            showEmptyState()
                        }
                        DialogResult2.Dismissed -> {
                            getPresenter().onDateCleared(item)
                        }
                    }
                }
            }
        )
    }

    override fun showMessage(message: String?, character: CreateChatNovelCharacterModel) {
        showDialogForFragmentWithCallback(
            viewModel = ButtonConfig(
                text = UiHelper.getString(R.string.alert_deselect_character_title),
                subtext = message,
                link = UiHelper.getString(R.string.confirm),
            ),
            callback = DialogResultListener { _, result ->
                when (result) {
                    // Confirming reopens the character selector for the same character; cancelling
                    // leaves everything as it is.
                    DialogResult.ConfirmedResult -> showSelector(character)
                    DialogResult.CancelledResult -> Unit
                }
            },
        )
    }

    override fun showNotification(item: DateItemViewModel, level: NotificationDelayLevel?) {
        // Setup dialog data
        val title = UiHelper.getString(R.string.schedule_title_first)
        val desc = UiHelper.getString(R.string.schedule_day)
        val setting = UiHelper.getString(R.string.schedule_btn_setting)
        val cancel = UiHelper.getString(R.string.cancel)
        // Shared by both dialog variants: confirm clears the date through the presenter, and
        // dismiss hides it by setting dateVisible to false.
        val dataListener = DialogChoiceListener { _, actionTag ->
            when (actionTag) {
                DialogChoice.ConfirmedChoice -> getPresenter().onDateCleared(item)
                DialogChoice.DismissedChoice -> item.dateVisible.set(false)
            }
        }

        // A non-null level selects the secondary dialog that carries that delay level; a null
        // level falls back to a plain two-button dialog with the same texts.
        if (level != null) {
            showSecondaryDialog(
                viewModel = NotificationDelayItem(
                    title,
                    desc,
                    setting,
                    cancel,
                    level
                ),
                callBack = dataListener
            )
        } else {
            val data = ButtonData(
                title, desc, setting, cancel
            )
            showDialogForFragment(
                viewModel = data,
                callBack = dataListener,
            )
        }
    }

    override fun close() {
        // Clearing editable lets reorder events from the shared state observer through again, as
        // long as nothing is submitting.
        summaryInfoState.getEditable().set(false)
    }

    override fun enableEditing() {
        // While editable is set, reorder events from the shared view model are ignored.
        summaryInfoState.getEditable().set(true)
    }

    override fun openEditNovelInfo(
        createNovelInitialData: CreateNovelInitialData,
        articleType: SelectArticleType
    ) {
        // Changes the caller's object before the context check. isPublisher is true only when
        // publisherId equals the current user's id, so a null current user gives false.
        createNovelInitialData.isPublisher = publisherId == userManager.currentUser?.userId
        createNovelInitialData.publisherId = publisherId
        val context = context ?: return
        CreateNovelActivity.start(
            context,
            CreateNovelType.EditNovel(createNovelInitialData),
            articleType
        )
    }

    override fun openArticleReader(article: Article, publisherId: String, isReadOnly: Boolean) {
        // The parameter publisherId shadows the field; the new fragment gets argArticleGuid and
        // that parameter.
        fragmentManagerOrNull?.let { fm ->
            fm.beginTransaction()
                .add(
                    R.id.wnMelriDorFooterFrame,
                    OrderChapterNovelFragment.newInstance(argArticleGuid, publisherId)
                )
                .addToBackStack("OrderChapterNovelFragment")
                .commit()
        }
    }

    override fun onSaveDraft(articleGuid: String, isDraft: Boolean) {
        // Like onInitialDataLoaded, this commits nothing when no fragment manager exists.
        fragmentManagerOrNull?.beginTransaction()?.run {
            setFadeAnimations()
                .add(
                    R.id.wnMelriDorFooterFrame,
                    ManageCollaborationMemberFragment.newInstance(articleGuid, isDraft)
                )
                .addToBackStack(null)
        }?.commit()
    }

    public fun bindPresenter(fragment: Fragment, presenter: ChapterItemActionCallback) {
        // Called from onCreateView, so the controller receives this fragment and the summary
        // presenter again for each new view.
        this.presenter.attach(fragment, presenter)
    }

    public fun attachTagPresenter(fragment: Fragment, listener: ExtendedTagListener?) {
        // Also called from onCreateView, with the summary presenter as the listener.
        tagPresenter.bind(fragment, listener)
    }

    /**
     * The factories take the fragment so they can read its members; each one is called only from
     * one of the fragment's lazy delegates.
     */
    public companion object {
        private const val saveStateAlreadyGoToChapter = "saveStateAlreadyGoToChapter"
        private const val INVITE_GROUP_KEY = "InviteGroupArticle"

        private fun createPresenter(fragment: CreateNovelSummaryInfoFragment): CreateNovelSummaryInfoPresenterImpl =
            CreateNovelSummaryInfoPresenterImpl(
                state = fragment.summaryInfoState,
                listPresenter = fragment.viewModel,
                scope = fragment.lifecycleScope.createChildScope(),
            )

        private fun createSummaryInfoState(fragment: CreateNovelSummaryInfoFragment): CreateChatNovelArticleState =
            CreateChatNovelArticleState(
                articleGuid = fragment.argArticleGuid,
                publisherId = fragment.publisherId,
                isPublic = fragment.isCollaboration,
            )

        private fun createAdapter(fragment: CreateNovelSummaryInfoFragment): ItemRecyclerAdapter =
            ItemRecyclerAdapter(fragment.getPresenter())

        /**
         * Puts all four values in the arguments bundle, which the framework keeps when it
         * recreates the fragment.
         */
        public fun newInstance(
            articleGuid: String,
            publisherId: String,
            isCollaboration: Boolean,
            goToCreateChapter: Boolean
        ): CreateNovelSummaryInfoFragment {
            // The keys must match those read in onCreate, where argArticleGuid is required.
            val fragment = CreateNovelSummaryInfoFragment()
            val bundle = Bundle()
            bundle.putString("argArticleGuid", articleGuid)
            bundle.putBoolean("argGoToCreateChapter", goToCreateChapter)
            bundle.putString("argPublisherId", publisherId)
            bundle.putBoolean("argIsCollaboration", isCollaboration)
            fragment.arguments = bundle
            return fragment
        }
    }
}
