/*
 * Displays an image loaded from a URL in a transparent, undimmed, title-less dialog and closes the
 * dialog after a GIF plays once. showGif starts the load, binds a LoadState and shows the dialog.
 * A successful GIF load hands the drawable to GifDismissRunnable, which polls through this
 * dialog's handler.
 */
package ui.gifdialog

import com.bumptech.glide.load.resource.gif.GifDrawable
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.binding.LinearImageBinding
import app.state.LoadState
import app.utils.DeviceId
import com.dorvoza.readawrite.BR
import com.dorvoza.readawrite.R
import imageloader.ImageLoadCallback
import imageloader.ImageLoaders

/**
 * With no activity, the dialog uses the DeviceId instance's context, and showGif then never calls
 * show().
 */
class GifImageDialog(private val activity: Activity?) : Dialog(activity ?: DeviceId.getInstance().getContext()) {
    private val binding: LinearImageBinding = DataBindingUtil.inflate(LayoutInflater.from(activity ?: context), R.layout.recyclerview_item_user_chat_image, null, false)
    /**
     * Handler() binds to the constructing thread's looper, where GifDismissRunnable reposts
     * itself.
     */
    internal val handler = Handler()

    fun showGif(srcGif: String) {
        // Dismisses on load error; on success only a GifDrawable result starts the polling runnable, so
        // any other drawable leaves the dialog open.
        ImageLoaders.getLoader(context).loadUrl(srcGif).setAsBitmap(false).loadInto(binding.imageView, object : ImageLoadCallback<Drawable> {
            override fun onError(e: Exception?, model: String?) {
                dismiss()
            }

            override fun shouldConsumeResult(): Boolean = true
            override fun onSuccess(result: Drawable, model: String?) {
                if (result is GifDrawable) {
                    // A single loop makes isRunning turn false after one play, which ends the
                    // polling.
                    result.setLoopCount(1)
                    val dismissRunnable = GifDismissRunnable(result, this@GifImageDialog)
                    handler.post(dismissRunnable)
                }
            }
        })
        binding.setVariable(BR.state, LoadState(srcGif, false))
        if (activity != null && !activity.isFinishing) {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to come before setContentView, so the content is set last.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
