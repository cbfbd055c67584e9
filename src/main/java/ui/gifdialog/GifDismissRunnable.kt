package ui.gifdialog

import com.bumptech.glide.load.resource.gif.GifDrawable
import android.graphics.drawable.Drawable

// Polls the GIF and closes the dialog once playback has stopped.
class GifDismissRunnable(private val drawable: Drawable, private val dialog: GifImageDialog) : Runnable {
    override fun run() {
        // Assumes the drawable is a GifDrawable; GifImageDialog only posts this for such drawables.
        // Rechecks every 200 ms.
        if (!(drawable as GifDrawable).isRunning) {
            dialog.dismiss()
            return
        }
        dialog.handler.postDelayed(this, 200)
    }
}
