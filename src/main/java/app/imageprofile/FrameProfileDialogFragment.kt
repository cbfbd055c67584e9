/*
 * Shows a frame-profile bottom sheet, and a second sheet for the chosen frame while the view
 * model's updating flow holds true. Picking an item stores its frameId in saveable state and calls
 * setUpdating(true). Dismissing the second sheet calls setUpdating(false), resets the stored id to
 * 0 and calls setLoadingSelectDialog(false).
 */
package app.imageprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.binding.adapters.ToastManager
import app.spacing.BaseBottomSheetComposeDialogFragment

class FrameProfileDialogFragment: BaseBottomSheetComposeDialogFragment() {

    val viewModel: FrameProfileDialogViewModel by viewModels()

    override val dimAmount: Float = 0.6f

    @Composable
    override fun ComposeContent() {
        // rememberSaveable keeps the picked id across configuration changes; 0 is the value it
        // starts with and is reset to.
        var frameIndex by rememberSaveable { mutableIntStateOf(0) }

        val isLoading by viewModel.updatingLiveData.collectAsStateWithLifecycle()

        ToastManager(viewModel.toastMessageFlow)

        FrameProfileBottomSheet(
            onDismiss = {
                dismiss()
            },
            onItemClick = { frameProfile ->
                frameIndex = frameProfile.frameId

                viewModel.setUpdating(true)
            }
        )

        // The second sheet is composed only while this collected value is true, and it reads
        // frameIndex at that moment.
        if (isLoading) {
            SelectFrameProfileBottomSheetStateFul(
                onDismiss = {
                    viewModel.setUpdating(false)

                    frameIndex = 0

                    viewModel.setLoadingSelectDialog(false)
                },
                selectedFrameId = frameIndex
            )
        }
    }
}
