/*
 * Receives the clicked download item together with the view that was tapped.
 */
package app.callback

import android.view.View
import app.items.ImageDownloadItem

interface ItemClickListener {
    fun onItemClick(item: ImageDownloadItem, v: View)
}
