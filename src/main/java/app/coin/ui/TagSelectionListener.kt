/*
 * Callback for reporting a tag chosen by the user.
 */
package app.coin.ui

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

interface TagSelectionListener {
    fun onTagSelected(tag: TagViewModel)
}
