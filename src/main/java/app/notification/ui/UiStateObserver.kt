/*
 * Draws a UiState onto the list binding. It first sets every section's visibility, and whether
 * pull-to-refresh is enabled, from the state's flags. Then it does the work specific to each
 * variant: a list state gives its items to the fragment's adapter, and the retry variants fill the
 * header or footer retry item.
 */
package app.notification.ui

import androidx.lifecycle.Observer
import app.binding.ListRefreshBinding
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.ui.util.setVisible

class UiStateObserver(
    private val binding: ListRefreshBinding,
    private val fragment: NotificationFragment
) : Observer<UiState> {

    override fun onChanged(state: UiState) {
        // All seven views are set on every state, so no view keeps the visibility it had from an
        // earlier state.
        binding.empty.setVisible(state.isLoadingVisible)
        binding.retryLayout.setVisible(state.isBlank)
        binding.loginLayout.setVisible(state.isProgressVisible)
        binding.itemList.setVisible(state.isFinishedVisible)
        binding.progress.setVisible(state.isDismissed)
        binding.refreshLayout.isEnabled = state.isRetryVisible
        binding.errorLayoutWithoutRetry.setVisible(state.isErrorVisible)

        when (state) {
            is UiState.ListState -> {
                // The adapter is private to the fragment, so it is reached through the companion
                // accessor.
                NotificationFragment.adapterOf(fragment).apply {
                    submitItems(state.buildItems())
                }
            }

            is UiState.ShowRetry -> {
                // If headerInclude is null, the retry message is not shown.
                binding.headerInclude?.setItem(
                    TapToRetryItem(true, state.message, TapToRetryType.NORMAL_ITEM)
                )
            }

            is UiState.ShowErrorWithoutRetry -> {
                // This uses the same item type as the retry case, but turns off its progress and
                // retry indicators so only the message is left.
                binding.footerInclude?.setItem((
                    TapToRetryItem(true, state.message, TapToRetryType.NORMAL_ITEM)
                    ).apply {
                    progressVisible.set(false)
                    retryVisible.set(false)
                })
            }

            else -> Unit
        }
    }
}
