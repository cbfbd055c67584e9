/*
 * Drives one list-cover row: it turns the stream of ListInfo for this listGuid into a
 * ListCoverUiState and offers follow, rating, share, menu and edit actions. It shares state
 * through StateFlows, and it sends one-shot ListCoverUiEvent messages for the host to act on. At
 * construction, three coroutines start in itemScope: one collects observeLists into detailState
 * and uiStateState, one loads rating icon info, and one loads whether the list is already rated.
 * Click handlers read these states. Handlers that need list data return quietly until the first
 * ListInfo arrives, except getUserId, which waits for it.
 */
package app.mylist.listcover

import android.graphics.drawable.Drawable
import android.view.View
import app.article.display.ArticleSortOrder
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.mylist2.Visibility
import app.mylist4.ListInfo
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter
import app.utils.UiHelper
import app.utils.combineStates
import app.utils.mapState
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.users.buildDailyProfilePictureUrl
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateListThumbnailType
import com.dorvoza.readawrite.utils.ShareAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Every coroutine here runs in itemScope, so that scope bounds the observers and network calls.
 * Events mostly go out with trySend, which does not suspend and fails instead of waiting when the
 * channel cannot take them.
 */
class ListCoverAdapterItem(
    val listGuid: String,
    private val _listCoverUiEvent: Channel<ListCoverUiEvent>,
    val isAddButtonEnabled: StateFlow<Boolean>,
    private val currentSort: StateFlow<ArticleSortOrder>,
    private val itemScope: CoroutineScope
) : ListItem2 {

    /** ดึง Repositories กลาง */
    private val articleRepositoryLazy by lazy { ManagerLocator.getArticleManager() }
    private val listRepositoryLazy by lazy { ManagerLocator.getListRatingManager() }
    private val userRepositoryLazy by lazy { ManagerLocator.getUserManager() }
    /**
     * Serves follow and unfollow, the share URL and the observeLists stream.
     */
    private val shareRepositoryLazy by lazy { ManagerLocator.getMyListManager() }

    // ----------------------------------------------------------
    // 1. UI & Common States
    // ----------------------------------------------------------
    private val defaultTitle = UiHelper.getString(R.string.my_list_text_6)

    /**
     * Recomputed on each change of currentSort: the new ArticleSortOrder's resId is turned into
     * its localized label.
     */
    private val sortTitleState: StateFlow<String> =
        currentSort.mapState { selectedSort -> UiHelper.getString(selectedSort.resId) }

    /**
     * Kept only in this item and flipped by toggleExpanded, so it starts collapsed whenever a new
     * item is built.
     */
    private val isExpanded = MutableStateFlow(false)
    val isExpandedFlow: StateFlow<Boolean> = isExpanded.asStateFlow()
    val readMoreText: String = UiHelper.getString(R.string.see_more)

    fun toggleExpanded() {
        isExpanded.value = !isExpanded.value
    }

    // ----------------------------------------------------------
    // 2. FOLLOW System
    // ----------------------------------------------------------
    private val followingLoadingState = MutableStateFlow(false)
    /**
     * Used as a busy flag: it stays true while a follow or unfollow request runs, so
     * onClickFollowing ignores taps until that request ends.
     */
    val followingFlag: StateFlow<Boolean> = followingLoadingState

    fun onClickFollowing() {
        if (followingFlag.value) return

        // Follow or unfollow is chosen from the latest uiState; if none has arrived, isFollowing
        // reads as null and a follow is sent. This method never flips isFollowing itself; the
        // button changes only when observeLists delivers a new ListInfo.
        itemScope.launch {
            followingLoadingState.value = true

            // ติดตามอยู่แล้วให้เลิกติดตาม ไม่งั้นให้ติดตาม
            val result = if (uiStateFlow.value?.isFollowing == true) {
                shareRepositoryLazy.userUnFollowList(listGuid)
            } else {
                shareRepositoryLazy.userFollowList(listGuid)
            }

            // A failed request shows its error as a toast, and the busy flag is cleared after
            // either outcome.
            if (result.isFailure()) showMessage(CountFormatter.getErrorMessage(result.error!!))
            followingLoadingState.value = false
        }
    }

    // ----------------------------------------------------------
    // 3. RATING System
    // ----------------------------------------------------------
    private val ratingInProgressState = MutableStateFlow(false)
    /**
     * True means this user has rated the list. It is set from checkListFollow at start, becomes
     * true after a successful postRateList and false after a successful deleteRateList, and it
     * selects the icon URL, drawable and color below.
     */
    private val ratingInProgressFlag: StateFlow<Boolean> = ratingInProgressState.asStateFlow()

    /**
     * Latest ListInfo for this listGuid, null until observeLists first delivers one; getUserId and
     * onClickCreateList depend on it.
     */
    private val detailState = MutableStateFlow<ListInfo?>(null)
    private val detailStateFlow: StateFlow<ListInfo?> = detailState.asStateFlow()

    private val ratingInfoState = MutableStateFlow<RatingInfo?>(null)
    private val ratingInfoFlow: StateFlow<RatingInfo?> = ratingInfoState.asStateFlow()

    private val hasRatingFlow = ratingInfoFlow.mapState { it != null }
    /**
     * Blocks overlapping rating requests while one is in flight.
     */
    private val submittingFlag = MutableStateFlow(false)


    /**
     * Example: when rated and info is present, urlIconIsClick is used; when info is null, both
     * branches give an empty string.
     */
    private val ratingIconUrlState = combineStates(ratingInProgressFlag, ratingInfoFlow) { isClicking, info ->
        if (isClicking) info?.iconRatingArticle?.urlIconIsClick.orEmpty()
        else info?.iconRatingArticle?.urlIconDefault.orEmpty()
    }

    private val ratingDrawableState = ratingInProgressFlag.mapState {
        if (it) ResourceUtils.getDrawable(R.attr.brand_rating_button_clicked_background)
        else ResourceUtils.getDrawable(R.attr.brand_rating_button_background)
    }

    private val ratingIconResState = ratingInProgressFlag.mapState {
        if (it) ResourceUtils.getColor(R.attr.readaIconRatingFilled)
        else ResourceUtils.getColor(R.attr.readaIconRatingDetail)
    }

    /**
     * A logged-out user gets a login dialog and nothing is sent. Otherwise, the submitting guard
     * stops double taps, rating info is fetched if it is missing, and the current rated state
     * picks rate or un-rate.
     */
    fun onClickRatingButton(anchor: View) {
        itemScope.launch {
            // ต้องล็อกอินก่อนจึงจะให้ Rating ได้
            if (!userRepositoryLazy.isLoggedInLegacy()) {
                _listCoverUiEvent.trySend(ListCoverUiEvent.ShowLoginDialog("rating_action"))
                return@launch
            }
            if (submittingFlagFlow.value) return@launch
            submittingFlag.value = true

            // A fetched value is cached in ratingInfoState so later clicks skip the fetch; a null
            // result still leads to the plain success dialog.
            val ratingInfo = ratingInfoFlowFlow.value
                ?: articleRepositoryLazy.getRatingInfo().also { ratingInfoState.value = it }

            // Not yet rated: post a rating. On success, mark the list rated and show the content
            // dialog at the anchor view when icon info exists.
            if (!ratingInProgressFlowFlow.value) {
                submittingFlag.emit(true)
                val isSuccess = submitUserRating(listGuid)
                submittingFlag.emit(false)
                if (isSuccess) {
                    ratingInProgressState.value = true
                    val event = if (ratingInfo != null) ListCoverUiEvent.ShowRatingContentDialog(ratingInfo, anchor)
                    else ListCoverUiEvent.ShowRatingSuccessDialog
                    _listCoverUiEvent.trySend(event)
                }
            } else {
                // Already rated: delete the rating and clear the flag on success; a failure leaves
                // the state as it was and shows nothing.
                submittingFlag.emit(true)
                val isSuccess = submitUserUnRating(listGuid)
                submittingFlag.emit(false)
                if (isSuccess) ratingInProgressState.value = false
            }
        }
    }

    /**
     * Both helpers reduce the repository result to a success flag and drop any error detail.
     */
    private suspend fun submitUserRating(listGuid: String): Boolean =
        listRepositoryLazy.postRateList(listGuid).isSuccess()

    private suspend fun submitUserUnRating(listGuid: String): Boolean =
        listRepositoryLazy.deleteRateList(listGuid).isSuccess()

    // ----------------------------------------------------------
    // 4. Actions
    // ----------------------------------------------------------
    fun onClickAuthorName() {
        // Uses the suspending send after getUserId, which waits for the first ListInfo, so a tap
        // made before loading is not dropped.
        itemScope.launch {
            val uid = getUserId() ?: return@launch
            _listCoverUiEvent.send(ListCoverUiEvent.GoToPublisherPage(uid))
        }
    }
    fun onClickMenu(anchor: View) {
        // Sends no event while uiState is still null.
        val listName = uiState.value?.title ?: return
        _listCoverUiEvent.trySend(ListCoverUiEvent.ShowTitleDialog(listName, anchor))
    }

    fun onClickShare() {
        val listName = uiState.value?.title ?: return
        // The link is built from listGuid alone, while the shared name comes from the loaded
        // title.
        val linkUrl = shareRepositoryLazy.getShareUrl(listGuid)
        val shareData = ShareAction.Builder.ShareData(linkUrl, listName)
        _listCoverUiEvent.trySend(ListCoverUiEvent.ShareList(shareData))
    }

    fun onClickAddToList() {
        // Sends OpenSortDialog, which carries no list data.
        _listCoverUiEvent.trySend(ListCoverUiEvent.OpenSortDialog)
    }

    fun onClickCreateList() {
        // Needs loaded ListInfo. Auto thumbnails pass only the preview list (large on tablets,
        // small otherwise), and uploaded ones also pass the cover URL, so the edit page opens with
        // the current settings.
        val myListInfo = detailStateFlow.value ?: return
        val thumbnailUrl = if (UiHelper.isTablet()) myListInfo.mediumThumbnailUrl else myListInfo.mediumThumbnailUrl
        val selectedIdList = if (UiHelper.isTablet()) myListInfo.largePreviewUrls else myListInfo.smallPreviewUrls
        val thumbnail = if (myListInfo.useAutoThumbnail) CreateListThumbnailType.CreateAuto(selectedIdList)
        else CreateListThumbnailType.UploadImage(selectedIdList, thumbnailUrl)
        _listCoverUiEvent.trySend(ListCoverUiEvent.GoToEditMyListPage(
            myListInfo.listGuid,
            myListInfo.listName,
            myListInfo.listDescription,
            thumbnail,
            myListInfo.isPublic
        ))
    }

    // รอจนได้ข้อมูลลิสต์ แล้วคืน ID ของเจ้าของลิสต์
    suspend fun getUserId(): String? = detailStateFlow.filterNotNull().first().userId

    /**
     * Lets any caller queue a toast through the same channel.
     */
    fun showMessage(message: String) {
        _listCoverUiEvent.trySend(ListCoverUiEvent.ShowToast(message))
    }

    /**
     * Derives every display field from ListInfo. isOwner is true only when the current user id
     * equals the list's userId, and isPublic selects the PUBLIC or PRIVATE icon and label.
     */
    private suspend fun toUiState(listInfo: ListInfo): ListCoverUiState {
        val isPublic = listInfo.isPublic
        val thumbnailUrl = if (UiHelper.isTablet()) listInfo.mediumThumbnailUrl else listInfo.mediumThumbnailUrl
        val thumbnailList = if (UiHelper.isTablet()) listInfo.largePreviewUrls else listInfo.smallPreviewUrls
        val visibilityIcon = UiHelper.getDrawable((if (isPublic) Visibility.PUBLIC else Visibility.PRIVATE).iconRes)
        val visibilityText = UiHelper.getString((if (isPublic) Visibility.PUBLIC else Visibility.PRIVATE).labelRes)
        val followCountText = UiHelper.getString(R.string.my_list_follower_count, CountFormatter.format(listInfo.followerCount))
        val isFollowing = listInfo.isFollowing
        val followButtonText = UiHelper.getString(
            if (listInfo.isFollowing) R.string.my_list_following else R.string.my_list_follow
        )
        val articleCount = listInfo.articleCount
        val isOwner = userRepositoryLazy.userId == listInfo.userId
        // Owner avatar URL requested at size 60.
        val ownerImageUrl = buildDailyProfilePictureUrl(listInfo.userId, 60)
        // ภาพปกอัตโนมัติใช้รายการรูป ถ้าว่างให้ใช้รูปปกเดียว
        val coverImages = if (listInfo.useAutoThumbnail) {
            // Example: auto thumbnails with previews [a, b] give two cover images; with an empty
            // list they fall back to the single thumbnailUrl.
            thumbnailList.takeIf { it.isNotEmpty() } ?: listOf(thumbnailUrl)
        } else {
            listOf(thumbnailUrl)
        }
        return ListCoverUiState(
            listInfo.listName,
            listInfo.listDescription,
            visibilityIcon,
            visibilityText,
            followCountText,
            isPublic,
            isFollowing,
            followButtonText,
            articleCount,
            isOwner,
            ownerImageUrl,
            coverImages
        )
    }

    // UI Accessors
    val ratingInProgressFlowFlow: StateFlow<Boolean> get() = ratingInProgressFlag
    val submittingFlagFlow: StateFlow<Boolean> = submittingFlag
    val hasRatingFlowFlow: StateFlow<Boolean> get() = hasRatingFlow
    val ratingInfoFlowFlow: StateFlow<RatingInfo?> get() = ratingInfoFlow
    val ratingIconResFlow: StateFlow<Int> get() = ratingIconResState
    val ratingDrawableFlow: StateFlow<Drawable?> get() = ratingDrawableState
    val ratingIconUrlFlow: StateFlow<String> get() = ratingIconUrlState
    val sortTitle: StateFlow<String> get() = sortTitleState

    val title get() = defaultTitle
    val uiStateFlow get() = uiState
    val detailFlow get() = detailStateFlow

    override val layoutRes: Int get() = R.layout.recyclerview_item_list_cover

    /**
     * Any two ListCoverAdapterItem instances compare equal here and in areContentsSame, whatever
     * their listGuid; the row's changing data is carried by the StateFlows, not by these checks.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ListCoverAdapterItem
    }
    /**
     * Null until the first matching ListInfo. It is declared before init, so it is already
     * initialized when the collector writes to it.
     */
    private val uiStateState = MutableStateFlow<ListCoverUiState?>(null)
    private val uiState = uiStateState.asStateFlow()
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ListCoverAdapterItem
    }

    // ----------------------------------------------------------
    // 5. Initial Logic Trigger
    // ----------------------------------------------------------
    init {
        // ฟังการอัปเดตของลิสต์นี้ แล้วแปลงเป็น UI State
        itemScope.launch {
            // Keeps only successful results for this listGuid. Each result replaces detailState
            // and then the derived UI state, so the two stay in step.
            shareRepositoryLazy.observeLists()
                .filter { it.isSuccess() && it.success!!.listGuid == listGuid }
                .map { it.success!! }
                .collect { listInfo ->
                    detailState.value = listInfo
                    uiStateState.value = toUiState(listInfo)
                }
        }

        // ดึงข้อมูล Rating
        itemScope.launch {
            // Runs alongside the other two coroutines; a click that finds this still null fetches
            // it again.
            ratingInfoState.value = articleRepositoryLazy.getRatingInfo()
        }

        // เช็คสถานะปุ่ม Rating ของ List นี้
        itemScope.launch {
            // A null answer counts as not rated.
            ratingInProgressState.value = listRepositoryLazy.checkListFollow(listGuid, false) ?: false
        }
    }
}
