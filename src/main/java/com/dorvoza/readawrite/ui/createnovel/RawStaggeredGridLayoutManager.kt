/*
 * Extends StaggeredGridLayoutManager by calling its four-argument constructor with a null context,
 * null attributes and zero style values, and keeps its layout behaviour unchanged.
 */
package com.dorvoza.readawrite.ui.createnovel

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class RawStaggeredGridLayoutManager protected constructor() :
    StaggeredGridLayoutManager(null, null, 0, 0) {

    /**
     * Only delegates. Layout behaves exactly as in StaggeredGridLayoutManager.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
    }
}
