/*
 * Builds an endless, constant-speed 0 to 360 degree spin lasting 10 seconds per turn, plus pause,
 * resume and start helpers. Each helper checks the animator's state first, so calling one in the
 * wrong state does nothing.
 */
package app.reader.chapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

internal class RotateAnimatorHelper {

    fun createRotateAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 10000
        }
    }

    fun pauseAnimator(objectAnimator: ObjectAnimator) {
        if (objectAnimator.isRunning) {
            objectAnimator.pause()
        }
    }

    fun resumeAnimator(objectAnimator: ObjectAnimator) {
        if (objectAnimator.isPaused) {
            objectAnimator.resume()
        }
    }

    /**
     * A paused animator is resumed from its current angle instead of restarting at 0 degrees.
     */
    fun startAnimator(objectAnimator: ObjectAnimator) = if (!objectAnimator.isPaused) {
        objectAnimator.start()
    } else {
        resumeAnimator(objectAnimator)
    }

}
