/*
 * Reports changes in an activity's keyboard visibility to a callback. Construction registers a
 * lifecycle observer and a global layout listener. Each layout pass compares the current keyboard
 * state with the last one, and the callback fires only when it changes. On pause both
 * registrations are removed, so observation ends at the first pause.
 */
package app.tortator

import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LayoutObserver(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: (Boolean) -> Unit
) : LifecycleObserver {

    private fun notifyCallback(isVisible: Boolean) {
        when {
            isVisible -> callback.invoke(true)
            !isVisible -> callback.invoke(false)
        }
    }

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Starts from the state at construction time, so a keyboard that is already shown does not
        // trigger a callback.
        private var currentStatus: Boolean = activity.isKeyboardVisible()
        override fun onGlobalLayout() {
            val status = activity.isKeyboardVisible()
            if (status == currentStatus) return
            notifyCallback(status)
            currentStatus = status
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        addLayoutListener()
    }

    private fun addLayoutListener() {
        activity.contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun removeLayoutListener() {
        activity.contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        lifecycleOwner.lifecycle.removeObserver(this)
        removeLayoutListener()
    }

    companion object
}
