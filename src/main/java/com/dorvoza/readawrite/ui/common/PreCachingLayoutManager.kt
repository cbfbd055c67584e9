package com.dorvoza.readawrite.ui.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that lays out one extra screen of items beyond the visible area, so items
 * just off screen are bound before they scroll in.
 */
class PreCachingLayoutManager(
    private val context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val metrics = context?.resources?.displayMetrics
        if (metrics == null) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
            return
        }
        val extra = if (orientation == VERTICAL) metrics.heightPixels else metrics.widthPixels
        extraLayoutSpace[0] = extra
        extraLayoutSpace[1] = extra
    }
}
