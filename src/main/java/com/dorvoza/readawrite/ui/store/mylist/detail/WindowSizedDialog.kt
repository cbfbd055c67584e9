/*
 * Popup dialog whose window is as wide as the given width less a margin on each side, placed at
 * that margin and the given top offset.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import android.content.Context
import app.dialog.popup.PopupDialog

class WindowSizedDialog(
    context: Context,
    private val width: Int,
    private val margin: Int,
    private val top: Int
) : PopupDialog(context) {
    override fun setupWindow() {
        window?.attributes?.let { attributes ->
            attributes.width = width - margin * 2
            attributes.x = margin
            attributes.y = top
            window?.attributes = attributes
        }
    }
}
