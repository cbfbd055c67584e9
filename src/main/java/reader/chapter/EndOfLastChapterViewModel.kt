/*
 * Backs the screen shown after a title's last chapter: it reads the title, publisher and cover
 * details from the Bundle, then exposes shelf, publisher-follow and rating state to data binding,
 * along with one-shot navigation, dialog and message events. Shelf membership comes from one
 * eagerly collected StateFlow from the shelf repository, and the label, tint and color flows are
 * derived from it. Publisher-follow and rating state are instead pushed into Observable fields by
 * updateFollowState and refreshButtons. Both run first from the init coroutine and again after a
 * successful follow, rating or unrating call. Network work runs in viewModelScope, and
 * isRequestInFlight is checked before a rating or unrating request starts.
 */
package reader.chapter

import app.article.species.ArticleActionRepository
import app.solremex.ArticleGuidHolder
import app.binding.adapters.ResourceUtils
import app.items.toListItems
import app.model3.ImageItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.coin.ui.TagSelectionListener
import myfollow.FollowManager
import app.ui.util.EventBus
import app.utils.CountFormatter
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import app.callback3.ApiError
import app.callback3.ManagerLocator
import myfollow.PublisherInfo2
import app.comments.BooleanCallback
import app.comments.RatingCallback
import app.comments.CommentRepository
import app.binding.adapters.BasePresenter
import app.binding.adapters.ItemClickListener
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Every manager dependency defaults to the instance from ManagerLocator, so the ViewModel can be
 * built from just the Bundle, and passing other implementations replaces those lookups. The Bundle
 * may be null, and each lazy value below then falls back to a default.
 */
class EndOfLastChapterViewModel(
    bundle: Bundle?,
    settingManager: ISettingManager = ManagerLocator.getSettingManager(),
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val myShelfManager: ArticleActionRepository = ManagerLocator.getMyHistoryManager().myShelfManager,
    private val myFollowManager: FollowManager = ManagerLocator.getMyHistoryManager().myFollowManager,
    private val commentManager: CommentRepository = ManagerLocator.getCommentRepository(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) : ViewModel(), ItemClickListener, TagSelectionListener, BasePresenter {

    /**
     * Falls back to an empty string when the Bundle is null or has no "articleName" entry; the
     * string lazies below follow the same rule for their keys.
     */
    private val articleNameLazy = lazy {
        bundle?.getString("articleName") ?: ""
    }

    private val articleGuidLazy = lazy {
        bundle?.getString("articleGuid") ?: ""
    }

    private val publisherNameLazy = lazy {
        bundle?.getString("publisherName") ?: ""
    }

    /**
     * Only a null Bundle gives -1. A Bundle without a "publisherId" key makes getInt return 0, and
     * that value is later turned into the string "0" for the follow lookup.
     */
    private val publisherIdLazy = lazy {
        bundle?.getInt("publisherId") ?: -1
    }

    private val publisherImageUrlLazy = lazy {
        bundle?.getString("publisherImageUrl") ?: ""
    }

    private val imageUrlLazy = lazy {
        bundle?.getString("imageUrl") ?: ""
    }

    /**
     * When the Bundle is null, fromTypeValue receives null rather than an Int; a Bundle missing
     * the key passes 0.
     */
    private val unPromotedCoverTypeLazy = lazy {
        UnPromotedCoverType.fromTypeValue(bundle?.getInt("unPromotedCoverTypeValue"))
    }

    /**
     * These delegates read the Bundle only on first access, which for articleGuid already happens
     * during construction while isInShelf is being built.
     */
    val articleName: String by articleNameLazy
    val articleGuid: String by articleGuidLazy
    val publisherName: String by publisherNameLazy
    val publisherId: Int by publisherIdLazy
    val publisherImageUrl: String by publisherImageUrlLazy
    private val imageUrl: String by imageUrlLazy
    private val unPromotedCoverType: UnPromotedCoverType by unPromotedCoverTypeLazy

    /**
     * Each private event below is written only through postValue and is exposed through a getter
     * on its public property.
     */
    private val _relatedArticleList = SingleLiveEvent<List<ListItem2>>()
    val relatedArticleList: SingleLiveEvent<List<ListItem2>> get() = _relatedArticleList

    private val _ratingEvent = SingleLiveEvent<Unit>()
    val ratingEventLive: SingleLiveEvent<Unit> get() = _ratingEvent

    /**
     * Pairs the title name with the listener the dialog should call, so the view can show a
     * confirmation and hand the user's choice back to onAddToShelfButtonClicked.
     */
    private val _dialogEvent = SingleLiveEvent<Pair<String, DialogChoiceListener>>()
    val dialogEventLive: SingleLiveEvent<Pair<String, DialogChoiceListener>> get() = _dialogEvent

    /**
     * Carries a short tag naming the action that needs login ("ADD_TO_SHELF", "follow" or
     * "rating_action"), not display text.
     */
    private val _errorMessage = SingleLiveEvent<String>()
    val errorMessageLive: SingleLiveEvent<String> get() = _errorMessage

    /**
     * Receives server-maintenance messages through showToast. It is separate from
     * toastMessageLive, which carries formatted API errors and success text.
     */
    private val _dialogMessage = SingleLiveEvent<String>()
    val dialogMessageLive: SingleLiveEvent<String> get() = _dialogMessage

    private val _toastMessage = SingleLiveEvent<String>()
    val toastMessageLive: SingleLiveEvent<String> get() = _toastMessage

    private val _closeEvent = SingleLiveEvent<Unit>()
    val closeEventLive: SingleLiveEvent<Unit> get() = _closeEvent

    private val _openArticleEvent = SingleLiveEvent<String>()
    val openArticleEventLive: SingleLiveEvent<String> get() = _openArticleEvent

    private val _rateEvent = SingleLiveEvent<Unit>()
    val rateEventLive: SingleLiveEvent<Unit> get() = _rateEvent

    private val _alreadyRatedEvent = SingleLiveEvent<Unit>()
    val alreadyRatedEventLive: SingleLiveEvent<Unit> get() = _alreadyRatedEvent

    /**
     * Built once at construction from imageUrl and unPromotedCoverType, so it forces both lazy
     * Bundle reads. The cover setting and the dimension are read only at this point.
     */
    private val coverConfig = ImageItem.createWithPlaceholder(
        imageUrl,
        unPromotedCoverType.type,
        settingManager.isShowAllCoverEnabled,
        UiHelper.getResourceDimension(R.dimen.tab_guideline_bottom).toInt()
    )

    val coverConfigValue: ImageItem get() = coverConfig
    val coverScale: Float = 1f
    val coverWidth: Float = UiHelper.dpToPx(90f)

    private val _relatedArticleSelection = SingleLiveEvent<ListItem2>()
    val relatedArticleSelectionLive: SingleLiveEvent<ListItem2> get() = _relatedArticleSelection

    /**
     * Starts false and is set from the server only by the init coroutine, then flipped by a
     * successful rating or unrating. All rating button, cover icon and tint values are derived
     * from it through refreshButtons.
     */
    private var hasRated = false
    /**
     * Set before a rating or unrating request and cleared when its result or maintenance callback
     * arrives; while it is true, new rating and unrating clicks return at once.
     */
    private var isRequestInFlight = false

    /**
     * Read on each access, so a login made while this screen is open is picked up by the next
     * click.
     */
    private val isLoggedIn: Boolean
        get() = userManager.loginState == LoginState.LOGGED_IN

    /**
     * SharingStarted.Eagerly starts collecting in viewModelScope at construction, and isRemovable
     * supplies the value seen before the repository's flow emits. The derived flows below read
     * isInShelf.value for their own initial values, so this declaration must stay above them.
     */
    private val isInShelf: StateFlow<Boolean> = myShelfManager
        .observeArticle(articleGuid)
        .stateIn(viewModelScope, SharingStarted.Eagerly, myShelfManager.isRemovable(articleGuid))

    /**
     * Posts to dialogMessageLive rather than toastMessageLive, and is used only for
     * server-maintenance messages.
     */
    private fun showToast(message: String) {
        _dialogMessage.postValue(message)
    }

    private val buttonTintFlow: StateFlow<Int> = isInShelf.map {
        UiHelper.getColor(R.color.error)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        getButtonTintRes(isInShelf.value)
    )
    val buttonTint: StateFlow<Int> get() = buttonTintFlow

    /**
     * WhileSubscribed(5000) keeps this mapping running until five seconds after the last collector
     * stops, so a quick configuration change does not restart it. The same holds for followLabel
     * and followColor.
     */
    private val buttonTintAltFlow: StateFlow<Int> = isInShelf.map { isFollowing ->
        getFollowColorRes(isFollowing)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        getFollowColorRes(isInShelf.value)
    )
    val buttonTintAlt: StateFlow<Int> get() = buttonTintAltFlow

    /**
     * Returns a resolved color int, not a resource id: the primary theme color when the flag is
     * true, otherwise the on-primary color.
     */
    private fun getFollowColorRes(isFollowing: Boolean): Int {
        if (isFollowing) {
            return ResourceUtils.getAttrColor(R.attr.themePrimaryColorV2)
        }
        return ResourceUtils.getAttrColor(R.attr.themeColorOnPrimary)
    }

    private fun getButtonTintRes(isFollowing: Boolean): Int = UiHelper.getColor(R.color.error)

    private val followLabel: StateFlow<String> = isInShelf.map { isFollowing ->
        getFollowLabelText(isFollowing)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        getFollowLabelText(isInShelf.value)
    )
    val followLabelValue: StateFlow<String> get() = followLabel

    private val followColor: StateFlow<ColorStateList> = isInShelf.map { isFollowing ->
        getFollowTint(isFollowing)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        getFollowTint(isInShelf.value)
    )
    val followColorValue: StateFlow<ColorStateList> get() = followColor

    private fun getFollowLabelText(isFollowing: Boolean): String =
        UiHelper.getString(if (isFollowing) R.string.hook_following else R.string.hook_adding)

    /**
     * When no ColorStateList resolves from the attribute, a single-color list is built from the
     * same attribute's color.
     */
    private fun getFollowTint(isFollowing: Boolean): ColorStateList {
        val attr = if (isFollowing) R.attr.themePrimaryColorV2 else R.attr.themeColorOnPrimary
        return ResourceUtils.getAttrColorStateList(attr) ?: ColorStateList.valueOf(ResourceUtils.getAttrColor(attr))
    }

    /**
     * These Observable fields show the publisher follow state and are written by
     * updateFollowState. They start in the not-following form until the init coroutine has asked
     * the follow manager.
     */
    private val followLabelField = ObservableField<String>(
        "+ ${UiHelper.getString(R.string.follow_publisher)}"
    )
    private val followColorField = ObservableField<ColorStateList>(
        ResourceUtils.getAttrColorStateList(R.attr.themeColorOnPrimary)
    )
    /**
     * Holds a color int, not a visibility constant, and updateFollowState switches it between the
     * primary and on-primary colors.
     */
    private val buttonVisibility = ObservableInt(
        ResourceUtils.getAttrColor(R.attr.themeColorOnPrimary)
    )
    private val buttonVisibility2 = ObservableInt(
        UiHelper.getColor(R.color.error)
    )

    val followLabelFieldValue: ObservableField<String> get() = followLabelField
    val followColorFieldValue: ObservableField<ColorStateList> get() = followColorField
    val buttonVisibilityValue: ObservableInt get() = buttonVisibility
    val buttonVisibility2Value: ObservableInt get() = buttonVisibility2

    /**
     * Turned off while a follow or unfollow request runs in onClickFollowButton; addToShelfEnabled
     * is turned off in the same way during a shelf save.
     */
    val shelfEnabled = ObservableBoolean(true)
    val addToShelfEnabled = ObservableBoolean(true)
    /**
     * Initialized while hasRated is still false, so it shows the rate text until refreshButtons
     * runs.
     */
    private val followButtonTextField = ObservableField(getFollowButtonText())
    val followButtonTextFieldValue: ObservableField<String> get() = followButtonTextField

    private fun getFollowButtonText(): String =
        UiHelper.getString(if (hasRated) R.string.cancel_rating else R.string.rate_get_coin)

    private val followButtonColorRes = ObservableInt(getFollowButtonColorRes())
    val followButtonColorResValue: ObservableInt get() = followButtonColorRes

    private fun getFollowButtonColorRes(): Int =
        ResourceUtils.getAttrColor(if (hasRated) R.attr.themeAccentColor else R.attr.themeColorOnPrimary)

    /**
     * Must be called after any change to hasRated. It rewrites all four rating-dependent fields
     * together, so the text, color, icon and tint stay consistent.
     */
    private fun refreshButtons() {
        followButtonTextField.set(getFollowButtonText())
        followButtonColorRes.set(getFollowButtonColorRes())
        coverDrawableField.set(getCoverDrawable())
        coverTint.set(getCoverTint())
    }

    private fun getCoverDrawable(): Drawable? =
        ResourceUtils.getAttrDrawable(if (hasRated) R.attr.coinAddedBigIcon else R.attr.coinBigIcon)

    /**
     * Holds null until refreshButtons first runs, because unlike the neighbouring fields it gets
     * no initial value.
     */
    private val coverDrawableField = ObservableField<Drawable?>()
    val coverDrawableFieldValue: ObservableField<Drawable?> get() = coverDrawableField

    private fun getCoverTint(): Int =
        ResourceUtils.getAttrColor(if (hasRated) R.attr.themeAccentColor else R.attr.themeIconTintColor)

    private val coverTint = ObservableInt(getCoverTint())
    val coverTintValue: ObservableInt get() = coverTint

    /**
     * Takes the follow state to display. For example, true gives the following text and the
     * primary color on the label color, tint and button color, while false gives "+ " followed by
     * the follow-publisher text and the on-primary color.
     */
    private fun updateFollowState(isFollowing: Boolean) {
        followLabelField.set(
            if (isFollowing) {
                UiHelper.getString(R.string.following)
            } else {
                "+ ${UiHelper.getString(R.string.follow_publisher)}"
            }
        )
        buttonVisibility.set(
            ResourceUtils.getAttrColor(if (isFollowing) R.attr.themePrimaryColorV2 else R.attr.themeColorOnPrimary)
        )
        followColorField.set(
            ResourceUtils.getAttrColorStateList(if (isFollowing) R.attr.themePrimaryColorV2 else R.attr.themeColorOnPrimary)
        )
    }

    override fun onItemClicked(item: ListItem2) {
        _relatedArticleSelection.postValue(item)
    }

    /**
     * Clears the list before the request so old items do not stay visible during loading.
     */
    fun loadRelatedArticles() {
        _relatedArticleList.postValue(emptyList())
        viewModelScope.launch {
            val result = articleManager.getArticleList(articleGuid)
            // On failure the list becomes a single full-size retry item, and the error, when it is
            // an ApiError, is formatted into a toast; a null failure posts null to the toast
            // event.
            if (result.isFailure()) {
                _relatedArticleList.postValue(
                    listOf(TapToRetryItem(true, type = TapToRetryType.FULL_ITEM))
                )
                _toastMessage.postValue((result.failure as ApiError?)?.let { CountFormatter.formatError(it) })
            } else {
                // A success that is not a List<Article> posts null instead of items.
                _relatedArticleList.postValue(
                    (result.success as? List<Article>)?.let(::toListItems)
                )
            }
        }
    }

    /**
     * Reached from the retry item through BasePresenter, and restarts the whole load, including
     * the clearing step.
     */
    override fun retry() {
        loadRelatedArticles()
    }

    override fun onTagSelected(tagViewModel: TagViewModel) {
    }

    /**
     * Deletes the user's rating comment for this title. On success it clears hasRated, so the
     * rating button returns to its rate state.
     */
    fun onClickConfirmUnlikeArticle() {
        if (isRequestInFlight) return
        viewModelScope.launch {
            isRequestInFlight = true
            val result = commentManager.deleteComment(articleGuid)
            isRequestInFlight = false
            if (result.isFailure()) {
                // Maintenance errors carry their own message and go through showToast; any other
                // failure is formatted as an ApiError.
                val maintenance = result.failure as? ApiError.UnderMaintenance
                if (maintenance != null) {
                    showToast(maintenance.message)
                } else {
                    _toastMessage.postValue(CountFormatter.formatError(result.failure as ApiError))
                }
            } else {
                hasRated = false
                refreshButtons()
            }
        }
    }

    /**
     * When the user is not logged in, this posts the "ADD_TO_SHELF" tag and stops. A title already
     * on the shelf waits for confirmation in a dialog, while any other title is saved at once.
     */
    fun onAddToShelfButtonClicked() {
        if (!isLoggedIn) {
            _errorMessage.postValue("ADD_TO_SHELF")
            return
        }

        val isFollowing = isInShelf.value
        val article = Article(articleGuid)
        // The value comes from the shelf StateFlow, whose changes arrive from the repository flow,
        // not from this method.
        if (isFollowing) {
            _dialogEvent.postValue(
                Pair(
                    articleName,
                    DialogChoiceListener { _, choice ->
                        when (choice) {
                            DialogChoice.DismissedChoice -> Unit
                            // Only a confirmed choice saves, and a dismissed dialog does nothing.
                            // The button is off for the duration of saveArticles and is turned
                            // back on whether the call succeeds or fails.
                            DialogChoice.ConfirmedChoice -> viewModelScope.launch {
                                addToShelfEnabled.set(false)
                                val result = myShelfManager.saveArticles(listOf(article))
                                addToShelfEnabled.set(true)
                                if (result.isFailure()) {
                                    _toastMessage.postValue(CountFormatter.formatError(result.failure as ApiError))
                                }
                            }
                        }
                    }
                )
            )
        } else {
            // Turned off before the coroutine is launched, so the button is already off when the
            // save starts; both result branches turn it back on.
            addToShelfEnabled.set(false)
            viewModelScope.launch {
                val result = myShelfManager.saveArticle(article)
                if (result.isFailure()) {
                    addToShelfEnabled.set(true)
                    _toastMessage.postValue(CountFormatter.formatError(result.failure as ApiError))
                } else {
                    addToShelfEnabled.set(true)
                }
            }
        }
    }

    fun onRateEventTriggered() {
        _rateEvent.postValue(Unit)
    }

    fun onOpenArticleEvent() {
        _openArticleEvent.postValue(articleGuid)
    }

    fun onCloseEventTriggered() {
        _closeEvent.postValue(Unit)
    }

    /**
     * Asks the follow manager for the current state on each tap instead of trusting the displayed
     * fields, then requests the opposite state.
     */
    fun onClickFollowButton() {
        if (!isLoggedIn) {
            _errorMessage.postValue("follow")
            return
        }
        viewModelScope.launch {
            val isFollowing = myFollowManager.isFollowing(publisherId.toString())
            shelfEnabled.set(false)
            val result = if (isFollowing.not()) {
                myFollowManager.updateFollowState(
                    PublisherInfo2(publisherName, publisherId, publisherImageUrl),
                    true
                )
            } else {
                myFollowManager.updateFollowState(
                    PublisherInfo2(publisherName, publisherId, publisherImageUrl),
                    false
                )
            }
            // A failure carrying a Status turns the button back on, shows the description only
            // when it is not blank, and leaves the displayed follow state unchanged.
            if (result.isFailure()) {
                val status = result.failure as Status?
                if (status != null) {
                    shelfEnabled.set(true)
                    if (status.description.isNotBlank()) {
                        _toastMessage.postValue(status.description)
                    }
                    return@launch
                }
            }
            // On success the display flips to the new state; for example, isFollowing false leads
            // to updateFollowState(true).
            if (result.success != null) {
                shelfEnabled.set(true)
                updateFollowState(!isFollowing)
            }
        }
    }

    fun onRatingDoneEvent() {
        _ratingEvent.postValue(Unit)
    }

    /**
     * There are three outcomes: a logged-out user posts "rating_action", an already rated title
     * posts alreadyRatedEventLive for the view to handle, and otherwise a new rating request
     * starts.
     */
    fun onRatingButtonClicked() {
        if (isLoggedIn) {
            if (hasRated) {
                _alreadyRatedEvent.postValue(Unit)
            } else {
                requestRating()
            }
        } else {
            _errorMessage.postValue("rating_action")
        }
    }

    /**
     * The flag is set synchronously before the callback-based call, so a second tap before the
     * callback returns is dropped. The rating sent is always the fixed value 5 for this title.
     */
    private fun requestRating() {
        if (isRequestInFlight) return
        isRequestInFlight = true

        commentManager.addDefaultComment(
            CommentPageType.ArticlePage(articleGuid, "", false, false, false),
            articleGuid,
            5,
            object : BooleanCallback {
                override fun onResult(result: Boolean) {
                    // This clears the flag set by requestRating. The maintenance branch clears it
                    // too.
                    isRequestInFlight = false
                    // A false result ends quietly, with no message and no state change.
                    if (!result) return
                    // Publishes the title guid on the EventBus so other subscribers learn of the
                    // new rating.
                    EventBus.post(ArticleGuidHolder(articleGuid))
                    // hasRated and the buttons change inside viewModelScope, while the success
                    // toast below is posted without waiting for that coroutine.
                    viewModelScope.launch {
                        hasRated = true
                        refreshButtons()
                    }
                    _toastMessage.postValue(UiHelper.getString(R.string.rating_success))
                }

                override fun onServerMaintenance(message: String) {
                    isRequestInFlight = false
                    // An empty maintenance message is replaced by the generic server-maintenance
                    // text.
                    showToast(message.ifEmpty { UiHelper.getString(R.string.notification_server_maintenance) })
                }
            }
        )
    }

    // Resolves to true when the article already has at least one rating from this user.
    private suspend fun checkFollowStatus(): Boolean =
        suspendCoroutine { continuation ->
            // The user's rating of the title comes through the rating callback of setArticleLike
            // (the chapter-keyed lookup).
            commentManager.setArticleLike(articleGuid, true, object : RatingCallback {
                // Any positive count means rated: a total of 0 resolves false, and a total of 3
                // resolves true. The callback must call exactly one of its methods once, because
                // resuming the continuation a second time throws.
                override fun onCountResult(total: Int) {
                    continuation.resume(total > 0)
                }

                // Maintenance resolves as not rated, so the rating button stays in its default
                // form.
                override fun onServerMaintenance(message: String) {
                    continuation.resume(false)
                }
            })
        }

    /**
     * Placed after every field, so refreshButtons finds all its fields initialized even if the
     * coroutine starts running at once. The steps run in order: the publisher follow state is
     * shown first, then the rating check suspends until its callback, and only then are the rating
     * buttons refreshed.
     */
    init {
        viewModelScope.launch {
            val isFollowing = myFollowManager.isFollowing(publisherId.toString())
            updateFollowState(isFollowing)
            hasRated = checkFollowStatus()
            refreshButtons()
        }
    }
}
