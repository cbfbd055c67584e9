/*
 * Serves as a list row for choosing between image and sticker in the comment box. It supplies the
 * cell layout and the icon that matches its type. The diff callbacks treat rows of the same type
 * as one item.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment

import android.graphics.drawable.Drawable
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import app.utils.UiHelper

class ImageOrStickerItem(val type: WriteCommentBoxViewModel.ImageOrStickerType) : ListItem2 {

    override val layoutId: Int get() = R.layout.cell_write_comment_image_or_sticker

    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is ImageOrStickerItem && item.type == type

    /**
     * Returning true means a row whose type matches is never rebound for changed contents. The
     * type is the only state, and it is already compared in areItemsTheSame.
     */
    override fun areContentsSame(item: ListItem2): Boolean = true

    fun getIconDrawable(): Drawable {
        // Only IMAGE gets the image icon; any other ImageOrStickerType falls through to the
        // sticker icon.
        val drawableId = when (type) {
            WriteCommentBoxViewModel.ImageOrStickerType.IMAGE -> R.drawable.ic_image_placeholder
            else -> R.drawable.ic_sticker_placeholder
        }
        return UiHelper.getResourcesDrawable(drawableId)
    }
}
