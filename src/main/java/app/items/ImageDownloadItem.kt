/*
 * Represents one downloadable page image whose row span equals the page height, and starts its
 * download through Glide when a view asks for it. loadImageInto skips the request when the file
 * already exists or no internet connection is reported. An atomic flag keeps at most one request
 * in flight per item; the flag is cleared on success or failure, and success also calls onLoaded.
 */
package app.items

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils
import app.model3.ListItem
import app.model3.ListItem2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

open class ImageDownloadItem(
    open val key: String?,
    private val width: Int?,
    private val height: Int?,
    override val position: Int,
    private val pageHeight: Int,
    val rect: Rect,
    val file: File,
    val isPreview: Boolean
) : SizedItem {

    var onLoaded: (() -> Unit)? = null

    override val layoutId: Int
        get() = R.layout.item_download_image

    /**
     * Rows match when both the key and the span, which is the page height, are equal.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        if (item is ImageDownloadItem) {
            if (item.key == key && item.spanSize == this.spanSize) {
                return true
            }
        }
        return false
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // Always true, so a matched row is never reported as changed.
        return true
    }

    override val spanSize: Int
        get() = pageHeight

    private val loading = AtomicBoolean()

    fun loadImageInto(view: View) {
        if (file.exists()) {
            loading.set(false)
            return
        }

        if (!NetworkUtils.isInternetConnected()) {
            loading.set(false)
            return
        }

        // Only the caller that flips the flag from false to true issues the request; any other
        // caller returns at once.
        if (!loading.compareAndSet(false, true)) return

        Glide.with(view)
            .asFile()
            .load(key)
            .into(object : CustomTarget<File>() {
                override fun onLoadCleared(placeholder: Drawable?) = Unit

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    loading.set(false)
                    onLoaded?.invoke()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    loading.set(false)
                }
            })
    }
}
