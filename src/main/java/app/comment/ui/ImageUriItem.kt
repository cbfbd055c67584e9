/*
 * List row for a picked image, identified by its Uri path rather than the whole Uri; emitUri
 * pushes the current Uri into a private LiveData wrapped as a ConsumableEvent.
 */
package app.comment.ui

import android.net.Uri
import androidx.annotation.LayoutRes
import androidx.lifecycle.MutableLiveData
import app.model3.ListItem2
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.R

class ImageUriItem : ListItem2 {

    var uri: Uri? = null

    /**
     * Holds the events emitted by emitUri.
     */
    private var uriEvent: MutableLiveData<ConsumableEvent<Uri>> = MutableLiveData()

    override fun setSelected(value: Boolean) {
        super.setSelected(value)
    }

    /**
     * Does nothing while uri is null; LiveData.setValue must be called on the main thread.
     */
    fun emitUri() {
        uri?.also {
            uriEvent.setValue(ConsumableEvent(it))
        }
    }

    /**
     * Compares only Uri paths, so two items whose uris are both null match, and Uris that differ
     * only in scheme or authority also match.
     */
    override fun areContentsSame(other: ListItem2): Boolean {
        return when (other) {
            is ImageUriItem -> {
                other.uri?.path == uri?.path
            }
            else -> false
        }
    }

    override val layoutId @LayoutRes get() = R.layout.list_image_comment_item

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return when (other) {
            is ImageUriItem -> {
                other.uri?.path == uri?.path
            }
            else -> false
        }
    }
}
