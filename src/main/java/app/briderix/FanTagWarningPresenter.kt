/*
 * Handles the fanfic-tag warning dialog's user actions and passes dialog lifecycle calls to a
 * DialogLifecycleImpl. The selection methods store the chosen action and category index in the
 * view model. onSelectChangeToFanFic loads the fanfic categories on first use. onConfirm reads
 * that stored state, reports the result through FanTagWarningListener and confirms the dialog.
 */
package app.briderix

import app.articles.usecase.SearchParentCategory
import app.utils.DialogLifecycle
import app.utils.DialogLifecycleImpl
import app.utils.UiHelper
import app.utils.CountFormatter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FanTagWarningPresenter(
        private val delegate: DialogLifecycleImpl,
        private val viewModel: FanTagWarningViewModel,
        private val scope: CoroutineScope,
        private val articleSpecies: ArticleSpecies,
        private val listener: FanTagWarningListener,
        private val showToast: (String) -> Unit
) : DialogLifecycle by delegate {

    /**
     * Dismiss dialog action
     */
    fun dismissDialog() {
        delegate.cancel()
    }

    /**
     * Confirm action listener of dialog such as for remove fan fic tag
     */
    fun onConfirm() {
        // A null action state means neither option was picked, so confirming only closes the
        // dialog.
        when (viewModel.getActionState().get()) {
            null -> {
                // Do nothing, just dismiss
                delegate.confirm()
            }
            FanficTagAction.REMOVE_FANFIC -> {
                listener.onRemoveFanfic()
                delegate.confirm()
            }

            FanficTagAction.CHANGE_TO_FANFIC -> {
                // getOrNull skips the callback when the list is still null or the stored index
                // falls outside it. For example, index 0 with an empty list calls nothing, yet the
                // dialog still confirms.
                viewModel.getAction().get()?.getOrNull(viewModel.getSelectedCategoryIndex())?.also { selectedCategory ->
                    listener.onCategoryChanged(selectedCategory)
                }
                delegate.confirm()
            }
        }


    }

    /**
     * Select action to change to other category of fanfic
     */
    fun onSelectChangeToFanFic() {
        viewModel.getActionState().set(FanficTagAction.CHANGE_TO_FANFIC)
        // Load category list if not loaded yet
        if (viewModel.getAction().get() == null) {
            scope.launch {
                // The flag is raised while the request runs. It is cleared before the result is
                // checked, so it drops on success and failure alike.
                viewModel.getFanficEnabled().set(true)
                // Request parent category
                val result = SearchParentCategory()
                        .execute(true, CategoryStyle.FANFIC, articleSpecies)
                viewModel.getFanficEnabled().set(false)
                if (result.isFailure) {
                    val failure = result.failure!!
                    showToast(when (failure) {
                        SearchParentCategory.SearchParentCategoryResult.NotLoggedIn -> {
                            UiHelper.getString(R.string.error_is_not_logged_in)
                        }
                        is SearchParentCategory.SearchParentCategoryResult.SearchParentCategoryFail -> {
                            CountFormatter.formatError(failure.failure)
                        }
                    })
                    // On failure the dialog is cancelled, not confirmed, so no listener callback
                    // runs.
                    delegate.cancel()
                    return@launch
                }
                // Child categories of all parents are joined in parent order. The selected index
                // counts positions in this flat list.
                viewModel.getAction().set(result.success?.parentCategories?.flatMap { parentCategory ->
                    parentCategory.categoryList
                })
            }
        }
    }

    /**
     * Select chosen category from list
     */
    fun onCategorySelected(position: Int) {
        viewModel.setSelectedCategoryIndex(position)
    }

    /**
     * Select action to remove fanfic tag
     */
    fun onSelectRemoveFanFic() {
        viewModel.getActionState().set(FanficTagAction.REMOVE_FANFIC)
    }
}
