package app.comment.write

import com.dorvoza.readawrite.R
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ItemRecyclerAdapter
import app.utils.UiHelper

object StickerDecorations {

    /**
     * One shared decoration instance, created on first use.
     */
    val decoration : RecyclerView.ItemDecoration by lazy {
        StickerItemDecoration()
    }

    class StickerItemDecoration : RecyclerView.ItemDecoration() {

        private val specialOffset = UiHelper.dpToPx(11f)
        private val regularOffset = UiHelper.dpToPx(16f)
        private val compactOffset = UiHelper.dpToPx(6f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Sets only the left gap: the image-or-sticker tab first in the list gets 11dp, the next
            // tab 6dp; the row right after a tab gets 11dp, otherwise 16dp.
            val itemPosition = parent.getChildAdapterPosition(view)
            // Other adapter types get no offset.
            val adapter = (parent.adapter as? ItemRecyclerAdapter) ?: return

            val offset : Float = when (adapter.getItemViewType(itemPosition)) {
                R.layout.cell_write_comment_image_or_sticker -> if (itemPosition == 0) { specialOffset } else compactOffset
                else -> if (adapter.getItemViewType(itemPosition - 1) == R.layout.cell_write_comment_image_or_sticker) { specialOffset } else regularOffset
            }

            outRect.left = offset.toInt()
        }
    }
}
