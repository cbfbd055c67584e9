/*
 * Extensions that set a DialogFragment's window animation style to AnimationAlphaIn or
 * AnimationAlphaOut; they do nothing while the fragment has no dialog or window.
 */
package app.utils

import com.dorvoza.readawrite.R
import android.view.Window
import androidx.fragment.app.DialogFragment

fun DialogFragment.getDialogWindow(): Window? = dialog?.window

fun DialogFragment.applyEnterAnimation() {
    getDialogWindow()?.run {
        setWindowAnimations(R.style.AnimationAlphaIn)
    }
}

fun DialogFragment.applyExitAnimation() {
    getDialogWindow()?.run {
        setWindowAnimations(R.style.AnimationAlphaOut)
    }
}
