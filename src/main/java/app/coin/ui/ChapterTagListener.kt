/*
 * Callbacks for choosing a comment item or clicking a chapter tag.
 */
package app.coin.ui

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

interface ChapterTagListener {
    fun onCommentSelected(item: TagItemViewModel)

    fun onTagClicked(tag: TagViewModel)
}
