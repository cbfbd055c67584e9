/*
 * Shows a bottom sheet for arranging a user's highlighted trophies. The user id from the fragment
 * arguments is passed to the view model factory, and the Compose content redraws from the view
 * model's UI state flow. Each user action is forwarded to the view model, except clearing, which
 * first asks for confirmation. When the view model emits a submit event, the sheet posts a
 * fragment result and closes.
 */
package sorttrophy

import com.dorvoza.readawrite.R
import app.binding.adapters.ToastManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.spacing.BaseBottomSheetComposeDialogFragment
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import utils.dpToPx
import app.utils.showDialogForFragment
import utils.toUiText
import app.publisher.trophy.PublisherViewModelFactory
import app.publisher.trophy.SortTrophyViewModel

class SortTrophyBottomSheetFragment : BaseBottomSheetComposeDialogFragment() {
    companion object {
        /**
         * A null user id is stored as 0, and `userId` below reads 0 back as null.
         */
        fun newInstance(userId: Int?) = SortTrophyBottomSheetFragment().apply {
            arguments = bundleOf("user_id" to (userId ?: 0))
        }
    }

    override val dimAmount: Float = 0.2f

    /**
     * Converts `bottomPadding` from dp to pixels, so the sheet first opens only that tall.
     */
    override val peekHeight: Int
        get() = bottomPadding.dpToPx.toInt()

    override val isHideable = false

    // A stored id of 0 or less means no user was given.
    private val userId: Int? by lazy {
        arguments?.getInt("user_id")?.takeIf { it > 0 }
    }

    /**
     * The factory reads the lazy `userId`, so the arguments must already be set when the view
     * model is first created.
     */
    private val viewModel by viewModels<SortTrophyViewModel> {
        PublisherViewModelFactory(userId)
    }

    @Composable
    override fun ComposeContent() {
        val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
        ToastManager(viewModel.errorFlow)

        // Because the key is `Unit`, the collector starts once and keeps running while this
        // content stays composed.
        LaunchedEffect(Unit) {
            viewModel.submitEventFlow.collect {
                // The bundle is empty, so the result under this key only tells the listener that
                // saving finished.
                setFragmentResult("sort_trophy_arranged", bundleOf())
                dismiss()
            }
        }

        TrophySortContentEntry(
            uiState = uiState,
            onBackClick = ::dismiss,
            onMoveHighlight = viewModel::moveHighlight,
            onFillHighlightWithLatestClick = viewModel::fillHighlightWithLatest,
            onSortHighlightByOldestClick = viewModel::sortHighlightByOldestReceived,
            onAddToHighlightClick = viewModel::addToHighlight,
            onRemoveFromHighlightClick = viewModel::removeFromHighlight,
            onClearHighlightClick = ::showConfirmDialog,
            onSaveArrangementClick = viewModel::save,
            onRetryLoadClick = viewModel::onClickTapToRetry
        )
    }

    /**
     * Clearing cannot be undone here, so only a confirmed choice calls `clearHighlights`, and
     * dismissing the dialog does nothing.
     */
    private fun showConfirmDialog() {
        showDialogForFragment(
            data = ButtonData(
                titleStr = R.string.null_str.toUiText(),
                subtitle = R.string.restore_trophy_confirmation.toUiText(),
                confirmStr = R.string.txt_restore_all.toUiText(),
                cancelStr = R.string.txtButtonCancel.toUiText(),
                type = NoticeType.NORMAL_IMPORTANT
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> viewModel.clearHighlights()
                        DialogChoice.DismissedChoice -> Unit
                    }
                }
            }
        )
    }
}
