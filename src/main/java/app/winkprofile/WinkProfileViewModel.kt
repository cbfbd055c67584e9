/*
 * Turns the summary flow from GetSummarizePurchase into profile items and keeps the latest one as
 * a StateFlow. The flow starts at LoadingItem and stops its upstream 5 seconds after the last
 * subscriber leaves. Failures become a message item or the not-logged-in item, and successes
 * become a SummaryItem. getItems reads the current state synchronously to build the list, and a
 * tap on the achievement button fires refreshEvent.
 */
package app.winkprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.utils.CountFormatter
import app.utils.DateFormatter
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.business.users.GetSummarizePurchase
import com.dorvoza.readawrite.business.users.GetSummarizePurchase.Summary
import app.model3.ListItem2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.Date

internal class WinkProfileViewModel(
    private val showLoading: Boolean = false,
    private val summarizePurchase: GetSummarizePurchase = GetSummarizePurchase()
) : ViewModel() {

    val refreshEvent = SingleLiveEvent<Unit>()
    /**
     * The branch follows isFailure, and the !! assumes error is set on failure and value on
     * success.
     */
    val state: StateFlow<WinkProfileItem> = summarizePurchase.execute()
        .map { result ->
            if (result.isFailure) mapErrorMessage(result.error!!) else toItem(result.value!!)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), WinkProfileItem.LoadingItem)

    // Always created, but only kept when the loading item should be shown
    private val retryPolicy = ChapterDownloadInfo().takeIf { showLoading }

    fun getItems(): List<ListItem2> {
        // Reads state.value at call time, so calling it before the first result arrives builds the
        // list from LoadingItem.
        return state.value.buildItems(onClickFrameCover = { refreshEvent.postRefresh() }, retryPolicy)
    }

    /**
     * Internal failures resolve their text from a resource id; other failures are formatted
     * through CountFormatter.
     */
    private fun mapErrorMessage(error: GetSummarizePurchase.Failure): WinkProfileItem {
        return when (error) {
            is GetSummarizePurchase.Failure.InternalFail -> WinkProfileItem.MessageItem(UiHelper.getString(error.messageResId))
            is GetSummarizePurchase.Failure.OtherFail -> WinkProfileItem.MessageItem(CountFormatter.format(error.genericWebServiceFailure))
            GetSummarizePurchase.Failure.NotLoggedIn -> WinkProfileItem.NotLoggedInItem
        }
    }

    /**
     * isMyProfile only picks the date style: the flagged format when true, the short format
     * otherwise. Ownership shown on the item comes from summary.isWink instead.
     */
    private fun toItem(summary: Summary, isMyProfile: Boolean = true) = WinkProfileItem.SummaryItem(
        myProfile = summary.isWink,
        goalDate = if (isMyProfile) {
            // The flow calls toItem with the default true only, so this full-date branch is the
            // one in use.
            DateFormatter.formatFullDateOptional(Date(summary.goalTimestamp), true)
        } else DateFormatter.formatDateShort(Date(summary.goalTimestamp)),
        goal = summary.goalForWink,
        winkSummarizedData = when (summary) {
            is Summary.WithoutSummarizeData -> WinkSummarizedData.LastMonthSummary(summary.displayMonth)
            is Summary.WithSummarizeData -> WinkSummarizedData.CountedSummary(
                count = summary.currentAmount,
                summarizeDate = if (isMyProfile) {
                    DateFormatter.formatFullDateOptional(summary.summarizeDate, true)
                } else DateFormatter.formatDateShort(summary.summarizeDate),
            )
        },
    )

    /**
     * Each call emits one event for the observers of refreshEvent.
     */
    private fun SingleLiveEvent<Unit>.postRefresh() {
        call()
    }

    fun clearState() {

    }
}
