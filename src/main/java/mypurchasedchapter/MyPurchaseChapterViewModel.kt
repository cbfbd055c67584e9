/*
 * Loads the chapters that the signed-in user bought for one article and publishes the outcome as a
 * state flow. The constructor reads the article guid from saved state, builds a purchase
 * repository from located services and starts the first load at once. Each load resets to
 * EmptyState, checks the token and the guid, fetches page one and ends in Error, LoadingState or
 * Success. Refresh and retry both run it again in viewModelScope.
 */
package mypurchasedchapter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.mypurchase.MyPurchaseManager
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle.MyPurchaseException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MyPurchaseChapterViewModel(stateHandle: SavedStateHandle) : ViewModel() {
    /**
     * This may be null or empty, and load then reports an error instead of querying.
     */
    private val articleGuid: String? = stateHandle["article_guid"]

    private val mutableState: MutableStateFlow<MyPurchaseChapterState>
    val state: StateFlow<MyPurchaseChapterState>

    private val userManager: UserManager

    private val repository: MyPurchaseManager

    init {
        mutableState = MutableStateFlow<MyPurchaseChapterState>(MyPurchaseChapterState.EmptyState)
        // Callers observe this read-only view, and only setState writes to it.
        state = mutableState

        userManager = ManagerLocator.getUserManager()
        repository = MyPurchaseManager(
                ServiceLocator.getWebServiceManager(),
                ServiceLocator.getLocalDBManager(),
                userManager
        )
        viewModelScope.launch {
            load()
        }
    }

    private fun setState(newState : MyPurchaseChapterState) {
        mutableState.value = newState
    }

    suspend fun load() {
        // Clears the previous result before the checks, so old chapters are not shown while
        // reloading.
        setState(MyPurchaseChapterState.EmptyState)
        val ssoToken = userManager.getUserToken()
        if (ssoToken == null) {
            val error = MyPurchaseException(
                    Status.INVALID_TOKEN_STATUS_CODE,
                    description = UiHelper.getString(R.string.invalid_session_message),
                    Throwable("Invalid token")
            )
            setState(MyPurchaseChapterState.Error(error))
            // Returns before the guid check or any network call.
            return
        }
        if (articleGuid.isNullOrEmpty()) {
            val error = MyPurchaseException(
                    -1,
                    description = UiHelper.getString(R.string.some_go_wrong_error),
                    cause = Throwable("Invalid article or chapter id")
            )
            setState(MyPurchaseChapterState.Error(error))
            return
        }
        val result = repository.searchPurchased(ssoToken, articleGuid, page = 1)
        if (result.isFailure) {
            val exception = result.failure!!
            // Failure code 9 is shown as LoadingState rather than as an error.
            if (exception.errorCode == 9) {
                setState(MyPurchaseChapterState.LoadingState)
                return
            } else {
                // Any other failure is copied into a MyPurchaseException with the same code,
                // description and cause.
                val error = MyPurchaseException(
                        exception.errorCode,
                        exception.description,
                        exception.cause
                )
                setState(MyPurchaseChapterState.Error(error))
            }
            return
        }
        // A null article_list gives an empty list, so the result is Success with no entries,
        // not an error.
        val chapters = result.success!!.article_list?.flatMap {
            // Chapters from all purchased articles are merged into one flat list, in article
            // order.
            it.chapter_list
        } ?: emptyList()

        // Each title joins the title and subtitle with a space, so "Part 1" and "Start" give "Part
        // 1 Start".
        val entries = chapters.map {
            MyPurchaseChapter(
                    chapterGuid = it.chapter_guid,
                    chapterTitle = "${it.chapter_title} ${it.chapter_subtitle}"
            )
        }
        setState(MyPurchaseChapterState.Success(entries))
    }

    /**
     * Reloads on viewModelScope and, unlike retry, publishes IdleState first.
     */
    fun refresh() {
        viewModelScope.launch {
            setState(MyPurchaseChapterState.IdleState)
            load()
        }
    }

    fun retry() {
        viewModelScope.launch {
            load()
        }
    }
}
