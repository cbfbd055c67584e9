package com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel

import android.content.res.ColorStateList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.userpage.UserPageInfo
import app.utils.SingleLiveEvent
import app.utils.ToastHelper
import authorsearch.fetchUserPageInfo
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.publisher.articlelist.AuthorDropDownData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import myfollow.PublisherInfo2

/**
 * The publisher page's shared state, the activity's view model that its tabs read through
 * activityViewModels: the publisher the page was opened with (from the intent's extras), the
 * page's info as the web service gives it, the publisher's authors, and the events the tabs send
 * one another. The page info is loaded once, when the view model is made.
 */
class PublisherInfoViewModel(
    handle: SavedStateHandle,
    val loadingState: StatusContract,
    val frameProfile: FrameProfileViewModel,
) : ViewModel() {

    val publisherId: Int = handle.get<Int>(PublisherPageActivity.EXTRA_PUBLISHER_ID) ?: 0

    /** The page belongs to the publisher's own user. */
    val userId: Int
        get() = publisherId

    private val pageInfo = MutableLiveData<UserPageInfo?>()

    fun publisherPageInfo(): LiveData<UserPageInfo?> = pageInfo

    val userName: LiveData<String> = pageInfo.map { it?.displayName.orEmpty() }

    val publisherName: LiveData<String> = pageInfo.map { it?.publisherName.orEmpty() }

    /** The publisher's page address, the code its book list is asked for by. */
    val publisherCode: LiveData<String> = pageInfo.map { it?.pageAddress.orEmpty() }

    /** The "all authors" entry first, then each of the publisher's authors with its article count. */
    val authorsLiveData: LiveData<List<AuthorDropDownData>> = pageInfo.map { info ->
        val authors = info?.authorDataList.orEmpty().map {
            AuthorDropDownData(it.authorGuid.orEmpty(), it.authorName.orEmpty(), it.articlesCount)
        }
        listOf(AuthorDropDownData("", AuthorDropDownData.defaultAuthorName, authors.sumOf { it.articleCount })) + authors
    }

    private val eventsMutable = SingleLiveEvent<PublisherInfoEvent>()
    val events: LiveData<PublisherInfoEvent> = eventsMutable

    private val loadFailedMutable = MutableLiveData(false)

    /** The page info could not be loaded; the page offers a retry. */
    val loadFailed: LiveData<Boolean> = loadFailedMutable

    private val hasMoreMutable = MutableLiveData(false)

    /** Whether the shown list runs on below the screen's end. */
    val hasMore: LiveData<Boolean> = hasMoreMutable

    /** The step of the donation the trophy tab shows; null before it was set. */
    var currentPosition: Int? = null

    /** The authors' trophies and the publisher's own, kept while the page lives. */
    var cachedTrophies: List<AuthorTrophy>? = null
    var publisherTrophy: AuthorTrophy? = null

    val isAllowStickerInComment: Boolean?
        get() = pageInfo.value?.isAllowStickerComment

    val isAllowAnonymousComment: Boolean?
        get() = pageInfo.value?.isAllowAnonymousComment

    /** The page is the signed-in user's own publisher page. */
    val isOwner: Boolean
        get() = ManagerLocator.getUserManager().userId == publisherId.toString()

    private val followingMutable = MutableStateFlow(false)

    /**
     * The page's binding hides the cover, its spacer and the tabs while this holds; it is not the
     * follow state ([followed]), with which following a writer hid their page's cover and tabs.
     */
    val isFollowing: StateFlow<Boolean> = MutableStateFlow(false)

    val followed: LiveData<Boolean> = followingMutable.asLiveData()

    /** The follow button of the wide header shows the follow state. */
    val shareActive: LiveData<Boolean> = followed

    /** The follow controls are shown on another user's page only. */
    val showFollowLayout: StateFlow<Boolean> = MutableStateFlow(!isOwner)

    val headerText: LiveData<String> = publisherName

    val titleText: LiveData<String> = publisherName

    val nameText: LiveData<String> = userName

    val avatarTitle: LiveData<String> = userName

    val profileTitle: LiveData<String> = userName

    val subtitleText: LiveData<String> = publisherCode

    val infoText: LiveData<String> = pageInfo.map { it?.followersCount?.toString().orEmpty() }

    val detailText: LiveData<String> = infoText

    val bodyText: LiveData<String> = pageInfo.map { it?.viewCount?.toString().orEmpty() }

    val labelText: LiveData<String> = bodyText

    val chipText: LiveData<String> = pageInfo.map { it?.articleCount?.toString().orEmpty() }

    val sectionText: LiveData<String> = chipText

    val captionText: LiveData<String> = pageInfo.map { it?.commentCount?.toString().orEmpty() }

    val statusText: LiveData<String> = captionText

    /** The page info carries no description text; nothing sets it. */
    val descriptionText: LiveData<String> = MutableLiveData("")

    val coverImageUrl: LiveData<String> = pageInfo.map { it?.userCoverPath.orEmpty() }

    val bannerImageUrl: LiveData<String> = pageInfo.map { it?.userThumbnailPath.orEmpty() }

    val thumbnailUrl: LiveData<String> = bannerImageUrl

    val showThumbnail: LiveData<Boolean> = pageInfo.map { !it?.userThumbnailPath.isNullOrEmpty() }

    /** The header is hidden until the page info is loaded. */
    val hideHeader: LiveData<Boolean> = pageInfo.map { it == null }

    val rootVisible: LiveData<Boolean> = pageInfo.map { it != null }

    /** The retry row shows when the page info could not be loaded. */
    val showDetails: LiveData<Boolean> = loadFailed

    /** The action button asks for a donation when the publisher accepts them. */
    val actionActive: LiveData<Boolean> = pageInfo.map { it?.isAcceptDonate == true }

    val primaryActive: LiveData<Boolean> = actionActive

    val primaryButtonEnabled: LiveData<Boolean> = rootVisible

    /** Nothing sets it: the header starts no long-running action. */
    val actionLoading: LiveData<Boolean> = MutableLiveData(false)

    private val expandedMutable = MutableLiveData(false)

    val expanded: LiveData<Boolean> = expandedMutable

    val listExpanded: LiveData<Boolean> = expandedMutable

    val expandable: LiveData<Boolean> = hasMore

    val canExpand: LiveData<Boolean> = hasMore

    /** Nothing fills the header's lists; they stay empty. */
    val works: LiveData<List<ListItem2>> = MutableLiveData(emptyList())

    /** Nothing fills the header's lists; they stay empty. */
    val firstListItems: LiveData<List<ListItem2>> = MutableLiveData(emptyList())

    /** Nothing fills the header's lists; they stay empty. */
    val secondListItems: LiveData<List<ListItem2>> = MutableLiveData(emptyList())

    val firstItems: LiveData<List<ListItem2>> = firstListItems

    val secondItems: LiveData<List<ListItem2>> = secondListItems

    val badgeItems: LiveData<List<ListItem2>> = works

    val showLists: LiveData<Boolean> = works.map { it.isNotEmpty() }

    val listVisible: LiveData<Boolean> = showLists

    val dividerVisible: LiveData<Boolean> = showLists

    val filterVisible: LiveData<Boolean> = showLists

    private val firstListSelectedMutable = MutableLiveData(true)

    val showFirstList: LiveData<Boolean> = firstListSelectedMutable

    val firstListSelected: LiveData<Boolean> = firstListSelectedMutable

    /** Nothing sets it. */
    val showStatus = ObservableBoolean(false)

    /** Nothing sets it. */
    val limitReached = ObservableBoolean(false)

    /** Nothing sets it. */
    val contentVisible: StateFlow<Boolean> = MutableStateFlow(false)

    init {
        load()
    }

    fun getActionText(active: Boolean): String = ResourceUtils.getString(R.string.donate_and_support)

    fun getPrimaryButtonText(active: Boolean): String = getActionText(active)

    fun getActionColor(active: Boolean): Int = stateColor(active)

    /** White on the button's on or off colour (the button is filled with [getActionColor]). */
    fun getActionTextColors(active: Boolean): ColorStateList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))

    fun getPrimaryButtonTint(active: Boolean): ColorStateList = ColorStateList.valueOf(stateColor(active))

    /** No icon is shown on the action button. */
    fun getPrimaryButtonIcon(active: Boolean): Int = 0

    fun getFollowButtonColor(followed: Boolean): Int = stateColor(followed)

    fun getFollowButtonStrokeColor(followed: Boolean): Int = stateColor(followed)

    fun getFollowIconColor(followed: Boolean): Int = ResourceUtils.getColor(R.color.white)

    /** The follow button's word, white on its on or off colour (the button is filled with [getFollowButtonColor]). */
    fun getFollowTextColors(followed: Boolean): ColorStateList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))

    private fun stateColor(on: Boolean): Int =
        ResourceUtils.getColor(if (on) R.color.text_color_on else R.color.text_color_off)

    /** Follows the publisher, or stops following it when already followed. */
    fun onFollowClick() {
        val info = pageInfo.value ?: return
        val publisher = PublisherInfo2(info.publisherName, publisherId, info.userThumbnailPath)
        viewModelScope.launch {
            val followManager = ManagerLocator.getMyHistoryManager().getMyFollowManager()
            val following = followingMutable.value
            val result = if (following) followManager.updateFollowList(publisher) else followManager.updateFollowState(publisher, false)
            if (result.isSuccess) {
                if (following) info.decrementFollowersCount() else info.incrementFollowersCount()
                followingMutable.value = !following
                pageInfo.value = info
            }
        }
    }

    fun onInfoClick() = onFollowClick()

    fun onShareClick() = onFollowClick()

    fun onLayoutClick() {
        expandedMutable.value = expandedMutable.value != true
    }

    fun onMoreClick() = onLayoutClick()

    fun onLoadMoreClick() = onLayoutClick()

    fun onFilterClick() {
        firstListSelectedMutable.value = firstListSelectedMutable.value != true
    }

    /** A click handler that does nothing; the header gives it no target. */
    fun onAvatarClick() {}

    /** A click handler that does nothing; the header gives it no target. */
    fun onEditClick() {}

    /** A click handler that does nothing; the header gives it no target. */
    fun onActionClick() {}

    fun onPrimaryButtonClick() = onActionClick()

    /** A click handler that does nothing; the header gives it no target. */
    fun onSubtitleClick() {}

    /** A click handler that does nothing; the header gives it no target. */
    fun onPreviewClick() {}

    /** A click handler that does nothing; the header gives it no target. */
    fun onSettingsClick() {}

    /** A click handler that does nothing; the header gives it no target. */
    fun onCancelClick() {}

    /** A click handler that does nothing; the header gives it no target. */
    fun onSecondaryClick() {}

    fun onSecondaryButtonClick() = onSecondaryClick()

    /** A click handler that does nothing; the header gives it no target. */
    fun onBackClick() {}

    /** A click handler that does nothing; the header gives it no target. */
    fun onHeaderClick() {}

    /** A click handler that does nothing; the header gives it no target. */
    fun onSortClick() {}

    /** The page's comments are kept under the publisher's id and the page article's guid. */
    fun getArticleId(): Int = publisherId

    fun getArticleGuid(): String = pageInfo.value?.articleGuid.orEmpty()

    fun setHasMore(hasMore: Boolean) {
        if (hasMoreMutable.value != hasMore) hasMoreMutable.value = hasMore
    }

    fun onTrophyClick(trophy: TrophyInfo) {
        eventsMutable.value = PublisherInfoEvent.TrophyChosen(trophy)
    }

    fun showToast(message: String) {
        ToastHelper.showToast(message)
    }

    fun onRetryClick() {
        load()
    }

    private fun load() {
        loadFailedMutable.value = false
        loadingState.show()
        viewModelScope.launch {
            val result = ManagerLocator.getProfileManager().fetchUserPageInfo(publisherId)
            loadingState.hide()
            if (result.isSuccess) {
                followingMutable.value = ManagerLocator.getMyHistoryManager().getMyFollowManager().checkFollowStatus(publisherId.toString())
                pageInfo.value = result.success
            } else {
                loadFailedMutable.value = true
                result.failure?.takeIf { it.isNotBlank() }?.let { showToast(it) }
            }
        }
    }
}
