/*
 * Loads a publisher's top donors once on creation and again on refresh, feeding two sections: a
 * period ranking with its date range and an all-time ranking without dates. The loading, content
 * and error flags, together with errorBanner, describe which state the screen shows.
 */
package topdonor

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.notification.ui.describeItem
import app.ui.util.setStringValue
import app.velrino.GetTopDonorListUseCase
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.TopDonorData
import app.model3.TapToRetryItem
import kotlinx.coroutines.launch

class TopDonorViewModel constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        val layoutResId: Int = R.layout.fragment_top_donor
    }

    /**
     * -1 is used when the argument is absent.
     */
    val publisherId = savedStateHandle.get<Int>("arg_publisher_id") ?: -1
    val contentVisible = ObservableBoolean(false)
    val loadingVisible = ObservableBoolean(true)
    val errorVisible = ObservableBoolean(false)
    val errorBanner = TapToRetryItem(enabled = true, message = null)

    val topDonorSection = TopDonorSection()
    val donorSection = TopDonorSection()

    init {
        loadData()
    }

    fun refresh() {
        loadData()
    }

    private fun loadData() {
        showLoading()
        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            ManagerLocator.getProfileManager().fetchAuthors(
                publisherId
            ).onSuccess { authors ->
                val topDonorItems = authors.periodTopDonorList
                    .map { record: TopDonorData -> record.toTopDonorItem() }
                // Both sections cap the list at five rows after the three header donors, so at
                // most eight donors each are shown.
                topDonorSection.update(
                    topDonorItems = topDonorItems,
                    startDate = authors.periodStartDate,
                    endDate = authors.periodEndDate,
                    expiryDate = authors.periodUpdateDateTime,
                    limit = 5
                )

                val donors = authors.allTimeTopDonorList
                    .map { it.toTopDonorItem() }
                // No start or end date is passed, so this header always shows one of the fixed
                // titles instead of a period.
                donorSection.update(
                    topDonorItems = donors,
                    expiryDate = authors.allTimeUpdateDateTime,
                    limit = 5
                )

                showEmpty()
            }.onFailure {
                when (it) {
                    // Having no donors and a timeout both end in the content state rather than the
                    // error banner; only other failures show a message.
                    GetTopDonorListUseCase.GetTopDonorListResult.NoTopDonors ->
                        showContent()

                    is GetTopDonorListUseCase.GetTopDonorListResult.GetTopDonorListFailure -> {
                        if (it.fail is ApiError.Timeout) {
                            showContent()
                        } else {
                            showError(it.fail.describeItem())
                        }
                    }
                }
            }
        }
    }

    /**
     * contentVisible is left as it was, so on refresh earlier content stays visible behind the
     * loading state.
     */
    private fun showLoading() {
        loadingVisible.set(true)
        errorVisible.set(false)
    }

    private fun showContent() {
        loadingVisible.set(false)
        errorVisible.set(false)
        contentVisible.set(true)
    }

    private fun showEmpty() {
        loadingVisible.set(false)
        errorVisible.set(false)
        contentVisible.set(true)
    }

    private fun showError(message: String) {
        loadingVisible.set(false)
        errorVisible.set(true)
        contentVisible.set(false)
        errorBanner.message.setStringValue(message)
    }
}
