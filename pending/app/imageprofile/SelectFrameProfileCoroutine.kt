/*
 * Clears the view model's frame profile when selectFrame is true. Otherwise it sets the profile to
 * the item at the pager's w() index, and does nothing when that index falls outside items.
 */
package app.imageprofile

import I.d0_2
import app.velrino.FrameProfile

suspend fun selectFrameProfileCoroutine(selectFrame: Boolean, viewModel: FrameProfileDialogViewModel, items: List<FrameProfile>, pagerState: d0_2) {
    if (selectFrame) {
        viewModel.updateFrameProfile(null)
    } else {
        items.getOrNull(pagerState.w())?.let { nonNullProfile ->
            viewModel.updateFrameProfile(nonNullProfile)
        }
    }
}
