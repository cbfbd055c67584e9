/*
 * Blocks touch on a RecyclerView. It intercepts every event and then ignores it, so neither items
 * nor scrolling receive touches.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoOpTouchListener : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
