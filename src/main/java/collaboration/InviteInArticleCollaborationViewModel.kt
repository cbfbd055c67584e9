/*
 * Drives the screen for answering an article collaboration invitation. loadArticleInfo fetches the
 * invitation status and the article, fills the bound observable fields and the collaborator list,
 * then loads the user's selectable authors. Every change to verifyStatus runs the callback
 * registered in init, which restyles the action button, title and spacing. onActionClick reads the
 * same status to send the join request, ask for login or emit actionEvent. One-shot UI requests go
 * out through SingleLiveEvent fields, and loading also blocks overlapping requests. _isLoggedIn
 * and _selectedAuthor are read by the status callback, so they must be set before verifyStatus
 * changes.
 */
package collaboration

import android.text.SpannableString
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authoredit.toAuthorModels
import app.binding.adapters.BasePresenter
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.ui.util.EventBus
import app.utils.ArticleListHelper
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import authorsearch.AuthorListCallback
import authorsearch.AuthorSource
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnInvalidTokenEvent
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.authorlistdialog.AuthorListDialogFragmentInitialData
import app.model3.CornerShape
import app.model3.ImageItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import kotlinx.coroutines.launch

class InviteInArticleCollaborationViewModel internal constructor(
    saveState: SavedStateHandle,
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val publisherManager: AuthorSource = ManagerLocator.getPublisherManager()
) : ViewModel(), BasePresenter, SelectionListener {

    /**
     * Read from saved state with no default, so a missing key leaves null, and the network calls
     * turn that into an empty string through orEmpty.
     */
    val articleGuid = saveState.get<String>("argArticleGuid")
    private val verifyCode = saveState.get<String>("argVerifyCode")

    /**
     * Set only when loadArticleInfo succeeds; until then emitArticleEvent sends null.
     */
    var article: Article? = null

    /**
     * Captured at each loadArticleInfo call rather than observed, so a login made elsewhere is
     * seen only after the next load or retry.
     */
    private var _isLoggedIn: Boolean = false
    val isLoggedIn get() = _isLoggedIn

    val categoryText = ObservableField(SpannableString(""))
    val titleText = ObservableField(UiHelper.getString(R.string.invite_in_article_collaboration_title_default))
    val articleName = ObservableField<String>("")
    val articleSynopsis = ObservableField("")
    val articleThumbnail = ObservableField<ImageItem>()
    val labelMargin = ObservableFloat(0f)
    val collaboratorItems = SingleLiveEvent<List<ListItem2>>()

    /**
     * Central state: each change fires the callback in init, which derives the icon size, button
     * status, title, margin and invite enablement from it.
     */
    val verifyStatus = ObservableField<VerifyInvitationStatus>()
    val inviteEnabled = ObservableBoolean(true)
    val contentState = TapToRetryItem(
        enabled = false,
        message = null,
        type = TapToRetryType.FULL_ITEM
    )

    /**
     * Null means the author list has not arrived yet, and empty means the fetch reported none;
     * hasNoAuthors tells these two apart.
     */
    private var _selectedAuthors: List<AuthorModel>? = null
    val selectedAuthors: List<AuthorModel>? get() = _selectedAuthors
    private var _selectedAuthor: AuthorModel? = null
    val selectedAuthor: AuthorModel? get() = _selectedAuthor

    val thumbnail: ImageItem = ImageItem.createFromResource(42, CornerShape.Square)
    val selectedAuthorName = ObservableField(UiHelper.getString(R.string.article_edit_collaborative_authors))

    /**
     * Starts true so progress shows before the first load, and so requestInviteToGroup refuses to
     * run until a successful load clears it.
     */
    val loading = ObservableBoolean(true)
    val statusType = ObservableField(ActionButtonStatus.LOGIN_STATUS)

    val iconSize = ObservableFloat(0f)
    val loginRequiredEvent = SingleLiveEvent<Unit>()
    val authorListDialogEvent = SingleLiveEvent<AuthorListDialogFragmentInitialData>()
    val emptyAuthorListEvent = SingleLiveEvent<Unit>()
    val userIdEvent = SingleLiveEvent<Int>()
    val articleEvent = SingleLiveEvent<Article>()
    val actionEvent = SingleLiveEvent<Unit>()
    val errorMessageEvent = SingleLiveEvent<String>()
    val groupNameEvent = SingleLiveEvent<String>()
    val dismissEvent = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()

    /**
     * Each status carries a string resource and resolves its text through UiHelper on every
     * getLabel call.
     */
    enum class ActionButtonStatus(private val labelRes: Int) {
        LOGIN_STATUS(R.string.book_listing_popup_login),
        INVITE_STATUS(R.string.article_invite_collaborative_authors_invite_button),
        HOME_STATUS(R.string.back_to_home);

        fun getLabel(): String = UiHelper.getString(labelRes)
    }

    init {
        // The cast is needed because the callback receives the base Observable type; here it is
        // registered only on verifyStatus.
        verifyStatus.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                when ((observable as ObservableField<VerifyInvitationStatus>).get()) {
                    VerifyInvitationStatus.OpenInvitation -> {
                        iconSize.set(UiHelper.dpToPx(17f))
                        statusType.set(if (_isLoggedIn) ActionButtonStatus.INVITE_STATUS else ActionButtonStatus.LOGIN_STATUS)
                        titleText.set(UiHelper.getString(R.string.invite_in_article_collaboration_title_default))
                        labelMargin.set(UiHelper.dpToPx(9f))
                        // Same rule as setSelectedAuthor (!_isLoggedIn || _selectedAuthor !=
                        // null): a guest can always press to log in, but a logged-in user only
                        // after picking an author.
                        inviteEnabled.set(!(_isLoggedIn && _selectedAuthor == null))
                    }

                    // AddInQueue, CloseInvitation and OwnerArticle share the larger icon and wider
                    // margin, turn the button into a home link and request a refresh; only the
                    // title differs.
                    VerifyInvitationStatus.AddInQueue -> {
                        iconSize.set(UiHelper.dpToPx(35f))
                        statusType.set(ActionButtonStatus.HOME_STATUS)
                        titleText.set(UiHelper.getString(R.string.invite_in_article_collaboration_title_success))
                        labelMargin.set(UiHelper.dpToPx(20f))
                        refreshEvent.setValue(Unit)
                        inviteEnabled.set(true)
                    }
                    VerifyInvitationStatus.CloseInvitation -> {
                        iconSize.set(UiHelper.dpToPx(35f))
                        statusType.set(ActionButtonStatus.HOME_STATUS)
                        titleText.set(UiHelper.getString(R.string.invite_in_article_collaboration_title_close))
                        labelMargin.set(UiHelper.dpToPx(20f))
                        refreshEvent.setValue(Unit)
                        inviteEnabled.set(true)
                    }
                    VerifyInvitationStatus.OwnerArticle -> {
                        iconSize.set(UiHelper.dpToPx(35f))
                        statusType.set(ActionButtonStatus.HOME_STATUS)
                        titleText.set(UiHelper.getString(R.string.invite_in_article_collaboration_title_owner))
                        labelMargin.set(UiHelper.dpToPx(20f))
                        refreshEvent.setValue(Unit)
                        inviteEnabled.set(true)
                    }
                    // Sets loading and hands the current user's id to groupNameEvent; a missing
                    // user sends null.
                    VerifyInvitationStatus.ApproveInviteGroup -> {
                        loading.set(true)
                        val user = userManager.getUser()
                        groupNameEvent.setValue(user?.userId)
                        inviteEnabled.set(true)
                    }
                    // Reached when loadArticleInfo resets the status before fetching.
                    null -> {
                        inviteEnabled.set(true)
                    }
                }
            }
        })
    }

    /**
     * The image url comes from thumbnailPath while the type comes from unpromotedCoverImage; the
     * cover setting is read at call time and passed through.
     */
    private fun createThumbnail(article: Article): ImageItem {
        val url = article.thumbnailPath
        val type = article.unpromotedCoverImage.type
        return ImageItem.createWithPlaceholder(
            url,
            type,
            ManagerLocator.getSettingManager().isShowAllCoverEnabled,
            0
        )
    }

    /**
     * Stores an empty list rather than null, so hasNoAuthors becomes true, and switches the label
     * to the no-collaborator text.
     */
    fun clearSelectedAuthors() {
        _selectedAuthors = emptyList()
        selectedAuthorName.set(UiHelper.getString(R.string.article_edit_no_selected_collaborative))
    }

    /**
     * Example: null (list not fetched yet) gives false, emptyList gives true.
     */
    fun hasNoAuthors(): Boolean = _selectedAuthors?.isEmpty() == true

    fun emitArticleEvent() {
        articleEvent.value = article
    }

    fun emitDismissEvent() {
        dismissEvent.setValue(Unit)
    }

    /**
     * Sends the join request with the author chosen in the dialog; a null author is passed on as
     * is.
     */
    private fun requestInviteToGroup() {
        // Repeated taps while a request or load is running are dropped here.
        if (loading.get()) return
        loading.set(true)

        viewModelScope.launch {
            articleManager.updateChapterTitle(
                articleGuid.orEmpty(),
                verifyCode.orEmpty(),
                _selectedAuthor?.id
            ).onSuccess {
                loading.set(false)
                // A false result only clears loading and leaves the status, and so the button,
                // unchanged.
                if (it) verifyStatus.set(VerifyInvitationStatus.AddInQueue)
            }.onFailure {
                // NoConnection goes to the app-wide event bus instead of the local error message;
                // other errors clear loading and show their message.
                when (it) {
                    is ApiError.NoConnection -> EventBus.post(
                        OnInvalidTokenEvent(CountFormatter.toErrorMessage(it))
                    )
                    else -> {
                        loading.set(false)
                        errorMessageEvent.value = CountFormatter.toErrorMessage(it)
                    }
                }
            }
        }
    }

    fun loadArticleInfo() {
        loading.set(true)
        // Read before any status is set, so the callback sees the current login state.
        _isLoggedIn = userManager.isLoggedInLegacy()
        // The reset makes the later set(status) notify even when the server returns the same
        // status as before, because ObservableField skips notification for an equal value.
        verifyStatus.set(null)
        viewModelScope.launch {
            articleManager.getInvitationStatus(articleGuid.orEmpty(), verifyCode.orEmpty()).also { result ->
                result.onSuccess { (status, article) ->
                    loading.set(false)
                    this@InviteInArticleCollaborationViewModel.article = article

                    articleThumbnail.set(createThumbnail(article))
                    categoryText.set(SpannableString(article.categoryName2 ?: ""))

                    articleName.set(article.articleName)
                    articleSynopsis.set(article.articleSynopsis)
                    // Set before the author list is fetched, so for OpenInvitation the enablement
                    // uses whatever author was selected earlier.
                    verifyStatus.set(status)

                    // The owner row comes first, then each collaborator in the order received; a
                    // null collaborator list leaves only the owner.
                    collaboratorItems.setValue(
                        mutableListOf<ListItem2>().apply {
                            add(
                                UserItem2(
                                    userId = article.userIdPublisher ?: "",
                                    authorName = article.authorName ?: "",
                                    imageAuthor = (article.userIdPublisher ?: "").buildImageUrl(
                                        40,
                                        article.publisherThumbnailEdition?.toString()
                                    ),
                                    owner = true
                                )
                            )
                            addAll(article.collaboratorList?.map {
                                UserItem2(
                                    userId = "${it.userIdCollaborator}",
                                    authorName = it.authorName ?: "",
                                    imageAuthor = "${it.userIdCollaborator}".buildImageUrl(
                                        40,
                                        it.userCollaboratorThumbnailEdition?.toString()
                                    ),
                                    owner = false
                                )
                            } ?: emptyList())
                        }
                    )

                    // Runs after every successful load and replaces the stored list; a failure is
                    // ignored and keeps the previous value.
                    publisherManager.fetchAuthorList(object : AuthorListCallback {
                        override fun onEmpty() = clearSelectedAuthors()

                        override fun onFailure2(message: String) = Unit

                        override fun onSuccess2(authors: List<AuthorList>) {
                            setAuthors(authors.toAuthorModels())
                        }
                    })
                }.onFailure {
                    when (it) {
                        is ApiError.NoConnection -> EventBus.post(
                            OnInvalidTokenEvent(CountFormatter.toErrorMessage(it))
                        )
                        else -> {
                            // Shows the tap-to-retry item with the message; onRetry hides it
                            // again.
                            loading.set(false)
                            contentState.enabled.set(true)
                            contentState.message.set(CountFormatter.toErrorMessage(it))
                        }
                    }
                }
            }
        }
    }

    fun onSelectAuthorClicked() {
        // With a null list (fetch not finished or failed) the dialog still opens, because only an
        // empty list counts as having no authors.
        if (hasNoAuthors()) {
            emptyAuthorListEvent.setValue(Unit)
        } else {
            authorListDialogEvent.value = AuthorListDialogFragmentInitialData(selectedAuthor, selectedAuthors)
        }
    }

    fun setAuthors(authors: List<AuthorModel>?) {
        // Leaves the label and the current selection untouched, so an author chosen earlier stays
        // selected even if absent from the new list.
        _selectedAuthors = authors
    }

    fun setSelectedAuthor(selectedAuthor: AuthorModel?) {
        _selectedAuthor = selectedAuthor
        selectedAuthorName.set(selectedAuthor?.name ?: UiHelper.getString(R.string.article_edit_collaborative_authors))
        // Example: logged in with a null author disables the button; logged in with an author, or
        // logged out, enables it.
        inviteEnabled.set(!_isLoggedIn || _selectedAuthor != null)
    }

    override fun onSelected(userId: String) {
        // Ids of zero or below are ignored; a non-numeric id makes toInt throw.
        if (userId.toInt() <= 0) return

        userIdEvent.setValue(userId.toInt())
    }

    fun onActionClick() {
        // In OpenInvitation a guest is sent to login and a logged-in user sends the request; every
        // other state, including null, only emits actionEvent for the host.
        when (verifyStatus.get()) {
            VerifyInvitationStatus.OpenInvitation ->
                when {
                    _isLoggedIn -> {
                        requestInviteToGroup()
                    }
                    else -> loginRequiredEvent.setValue(Unit)
                }

            VerifyInvitationStatus.AddInQueue,
            VerifyInvitationStatus.CloseInvitation,
            VerifyInvitationStatus.OwnerArticle,
            VerifyInvitationStatus.ApproveInviteGroup,
            null -> actionEvent.setValue(Unit)
        }
    }

    fun onRetry() {
        loading.set(true)
        // Hides the retry item before reloading; loadArticleInfo sets loading again itself.
        contentState.enabled.set(false)
        loadArticleInfo()
    }
}
