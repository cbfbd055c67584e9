/*
 * After each touch event it dispatches, this frame asks its ancestors to stop intercepting
 * touches.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchEventInterceptorLayout : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val returnValue = super.dispatchTouchEvent(event)

        // A ViewGroup clears this request on ACTION_DOWN, so repeating it after every dispatched
        // event keeps ancestors from taking over the rest of the gesture.
        requestDisallowInterceptTouchEvent(true)

        return returnValue
    }

}
