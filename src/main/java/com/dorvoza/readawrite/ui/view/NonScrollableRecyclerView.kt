/*
 * RecyclerView whose touch handling can be switched off. While userScrollEnabled is false, both
 * touch methods return false without calling super, so the view neither intercepts nor consumes
 * touches and leaves them to other views. The flag does not affect programmatic scrolling.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NonScrollableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var userScrollEnabled = true

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return if (userScrollEnabled) super.onInterceptTouchEvent(e) else false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return if (userScrollEnabled) super.onTouchEvent(e) else false
    }

    override fun scrollBy(x: Int, y: Int) {
        super.scrollBy(x, y)
    }

    fun setUserScrollEnabled(enabled: Boolean) {
        userScrollEnabled = enabled
    }
}
