/*
 * Reports soft keyboard open and close changes for an activity until the owner's lifecycle pauses.
 * Construction registers a lifecycle observer and a global layout listener on the activity's root
 * view. On each layout pass, the inner listener compares the current keyboard state with the last
 * one seen and calls the callback only when they differ.
 */
package com.dorvoza.readawrite.utils.viewlistener.keyboard

import android.view.ViewTreeObserver

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import zl.isKeyboardOpen
import zl.rootView

/**
 *  - This class allow managing keyboard state
 *      [Basic Usage]
 *        KeyboardEventListener(activity = _activity, lifecycleOwner = this, callback = { isOpen: Boolean -> })
 *          OR
 *        KeyboardEventListener(activity = _activity, lifecycleOwner = viewLifecycleOwner, callback = { isOpen: Boolean -> })
 */
class KeyboardEventListener(
        private val activity: FragmentActivity,
        private val lifecycleOwner: LifecycleOwner,
        private val callback: (isOpen: Boolean) -> Unit
) : LifecycleObserver {

    companion object {}

    /**
     * This is created before the init block runs, so its starting state is the keyboard state at
     * construction, and that starting state triggers no callback.
     */
    private val layoutListener = KeyboardLayoutListener()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        registerLayoutListener()
    }

    private fun invokeCallback(isOpen: Boolean) {
        when {
            isOpen -> callback.invoke(true)
            !isOpen -> callback.invoke(false)
        }
    }

    private fun registerLayoutListener() {
        activity.rootView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun unregisterLayoutListener() {
        activity.rootView().viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Both registrations are dropped on the first pause and never added back, so observing again
     * after resume needs a new instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        lifecycleOwner.lifecycle.removeObserver(this)
        unregisterLayoutListener()
    }

    private inner class KeyboardLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        private var wasKeyboardOpen = activity.isKeyboardOpen()

        override fun onGlobalLayout() {
            val isKeyboardOpen = activity.isKeyboardOpen()

            val isSameState = isKeyboardOpen == wasKeyboardOpen
            if (isSameState) return

            invokeCallback(isKeyboardOpen)

            wasKeyboardOpen = isKeyboardOpen
        }
    }
}
