/*
 * Touch callbacks: selecting a view holder that may be null, clearing the view, and switches for
 * swipe and drag.
 */
package app.reader.chapter

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchCallback {
    fun onItemSelected(viewHolder: RecyclerView.ViewHolder?)
    fun onClearView()
    fun canSwipe(): Boolean
    fun canDrag(): Boolean
}
