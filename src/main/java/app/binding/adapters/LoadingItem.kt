package app.binding.adapters

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import app.model3.ListItem
import com.dorvoza.readawrite.R

/**
 * A category header row that stands in while its section loads: a message, a reload action and,
 * in [STATE_EMPTY], an image.
 */
class LoadingItem(
    val state: Int,
    val text: String? = null,
    val drawable: Drawable? = null,
    val isCompact: Boolean = false,
    val topMarginRes: Int = 0,
    val layoutHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
) : ListItem {
    val visibleFlag = ObservableBoolean(state != STATE_HIDDEN)
    val loadingFlag = ObservableBoolean(state == STATE_LOADING)

    override val layoutRes: Int get() = R.layout.recyclerview_item_category_header

    companion object {
        const val STATE_HIDDEN = 0
        const val STATE_LOADING = 1
        const val STATE_ERROR = 2
        const val STATE_EMPTY = 4
    }
}
