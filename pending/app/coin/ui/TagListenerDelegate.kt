/*
 * Forwards tag-list events to an optional target, dropping null items or models, and does nothing
 * while target is unset.
 */
package app.coin.ui

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

class TagListenerDelegate : ExtendedTagListener {
    var target: ChapterTagListener? = null

    override fun onItemChosen(item: TagItemViewModel?) {
        target?.onCommentSelected(item ?: return)
    }

    override fun onTagSelected(model: TagViewModel?) {
        target?.onTagClicked(model ?: return)
    }
}
