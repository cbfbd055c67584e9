/*
 * Holds the blocked-tag rows and the toggle action for them. Rows are built from the current
 * user's blockTagFlow at construction and on each refresh. A toggle flips the row at once, sends
 * the new state to UserManager.setTagShortcut in viewModelScope, and reports the outcome through
 * single-shot events. processingState lets only one toggle run at a time.
 */
package app.block

import com.dorvoza.readawrite.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.BasePresenter
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import app.utils.toErrorMessage
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.launch

class BlockTagListViewModel(
) : ViewModel(), BasePresenter {

    private val userManager: UserManager = ManagerLocator.getUserManager()
    /**
     * Read from blockTagFlow each time the list is loaded, so later changes show up on refresh.
     * If the user or flow is null, the list is null.
     */
    private val tags
        get() = userManager.userFlow.value?.blockTagFlow?.value?.map {
            BlockTagItemViewModel(
                it.tag_name ?: "",
                it
            )
        }
    val tagsLiveData: MutableLiveData<List<ListItem2>?> =
        MutableLiveData<List<ListItem2>?>()
    val loadingState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val errorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Reset to false on each refresh.
     */
    val finishedState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val processingState: SingleLiveEvent<Boolean> = SingleLiveEvent()

    init {
        // Loads at construction, so the list is present when the fragment first observes it.
        loadTags()
    }

    fun loadTags() {
        tagsLiveData.value = tags
    }


    fun showLoading() {
        loadingState.value = true
    }

    fun onClickBlockedItemButton(viewModel: BlockTagItemViewModel) {
        // The flag is shared by all rows, so a tap on any row is ignored until the running request
        // ends.
        if (processingState.value == true) return
        processingState.value = true
        // Flipped before the request, so the row's button changes at once through its callback.
        viewModel.blocked.set(!viewModel.blocked.get())

        viewModelScope.launch {
            // Sends the flipped state; a row that was blocked is now false, so the request asks
            // for it to be unblocked.
            val result = userManager.setTagShortcut(
                viewModel.tagData,
                viewModel.blocked.get()
            )
            if (result.isFailure) {
                // On failure the flip is undone, restoring the state shown before the tap.
                viewModel.blocked.set(!viewModel.blocked.get())
                errorMessage.value = result.error!!.toErrorMessage()
                processingState.value = false
            } else {
                // The success text also goes through errorMessage, so the fragment shows it as a
                // toast; which string is used depends on the new blocked state.
                errorMessage.value =
                    UiHelper.getString(
                        if (viewModel.blocked.get()) R.string.subs_unsubscribe_success
                        else R.string.subs_subscribe_success
                    )
                processingState.value = false
            }
        }
    }

    override fun onRefresh() {
        // Uses setValue rather than postValue, so the reset is applied before loadTags runs.
        finishedState.setValue(false)
        loadTags()
    }
}
