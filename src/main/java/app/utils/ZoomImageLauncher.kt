/*
 * Opens ZoomActivity from a fragment with a fixed image address and two fixed flags; isEnabled
 * exposes the private enabled value.
 */
package app.utils

import androidx.fragment.app.Fragment
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivity
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData

object ZoomImageLauncher {
    private val enabled = false

    val isEnabled: Boolean get() = enabled

    fun openZoom(fragment: Fragment) {
        showZoomImage(fragment)
    }

    // for zoom image
    private fun showZoomImage(fragment: Fragment) {
        val data = ZoomActivityInitialData(
            "https://cdn.media-host.example/publicassets/1000000/chat/contents/0000000000000_1000000000img.jpg",
            true,
            false,
        )
        // requireContext throws when the fragment is not attached.
        ZoomActivity.start(fragment.requireContext(), data)
    }
}
