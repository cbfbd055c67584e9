/*
 * Shows a one-shot GifImageDialog for a path once the owner's lifecycle reaches at least CREATED.
 */
package ui.gifdialog

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

fun LifecycleOwner.showGifDialogAndDismiss(activity: Activity?, path: String) {
    lifecycleScope.launchWhenCreated {
        GifImageDialog(activity).showGif(path)
    }
}
