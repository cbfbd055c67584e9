package com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.userpage.UserPageInfo
import app.utils.SingleLiveEvent
import app.utils.ToastHelper
import authorsearch.fetchUserPageInfo
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.publisher.IxleRel
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.publisher.articlelist.AuthorDropDownData
import kotlinx.coroutines.launch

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
    var cachedTrophies: List<IxleRel>? = null
    var publisherTrophy: IxleRel? = null

    val isAllowStickerInComment: Boolean?
        get() = pageInfo.value?.isAllowStickerComment

    val isAllowAnonymousComment: Boolean?
        get() = pageInfo.value?.isAllowAnonymousComment

    init {
        load()
    }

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
                pageInfo.value = result.success
            } else {
                loadFailedMutable.value = true
                result.failure?.takeIf { it.isNotBlank() }?.let { showToast(it) }
            }
        }
    }
}
