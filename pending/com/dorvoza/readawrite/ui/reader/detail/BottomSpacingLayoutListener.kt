/*
 * Waits for the tab layout to get a nonzero height, then adds a divider decoration of that height
 * in the background color to the list and unregisters itself. setBinding swaps or clears the views
 * it works on.
 */
package com.dorvoza.readawrite.ui.reader.detail

import android.view.ViewTreeObserver
import app.binding.ChapterListBinding
import app.binding.adapters.ResourceUtils
import app.spacing.DividerItemDecoration

class BottomSpacingLayoutListener(
    private var binding: ChapterListBinding?
) : ViewTreeObserver.OnGlobalLayoutListener {

    fun setBinding(binding: ChapterListBinding?) {
        this.binding = binding
    }

    override fun onGlobalLayout() {
        // Guard: Ensure we have a valid layout
        val currentBinding = binding ?: return
        val pinHeaderInPx = currentBinding.tabLayout?.height ?: return
        // A zero height means the tab layout is not yet measured; the listener stays registered
        // and tries again on the next layout pass.
        if (pinHeaderInPx == 0) {
            return
        }

        currentBinding.pinchList?.addItemDecoration(
            DividerItemDecoration(
                pinHeaderInPx,
                ResourceUtils.getResourceColor(com.dorvoza.readawrite.R.attr.set_background_color)
            )
        )

        // Clean up the listener to avoid leaks and repeated calls
        currentBinding.tabLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
