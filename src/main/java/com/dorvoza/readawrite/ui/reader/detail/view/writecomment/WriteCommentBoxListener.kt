/*
 * Receives events from the write-comment box: image or sticker mode chosen, sticker picked
 * (possibly null), and close.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment

import app.comment.ui.StickerItem

interface WriteCommentBoxListener {
    fun onImageOrStickerSelected(type: WriteCommentBoxViewModel.ImageOrStickerType)
    fun onStickerPicked(sticker: StickerItem?)
    fun onClose()

}
