/*
 * Holds raw rich text for a list row and turns it into per-block reader items on demand. Parsing
 * runs once, on the first read of items, and the result is cached. Every RichTextItem diffs as the
 * same row, and contents match only when the raw text is identical.
 */
package app.items

import com.dorvoza.readawrite.R
import span.SpanHandleCallback
import app.binding.adapters.ContentParser
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class RichTextItem(private val contentText: String, private val spanHandleCallback: SpanHandleCallback) :
    ListItem2 {

    var expanded: Boolean = false
        private set
    /**
     * Built from the parsed blocks in order, so each entry's position in this list equals its
     * modelIndex.
     */
    val items: List<ListItem2> by lazy {
        val articleModel = ContentParser.parse(contentText)
        // Only the first block is the initial one; every block shares the same footnotes and
        // callback.
        articleModel.htmlBlockModel.mapIndexed { index, block ->
            ChapterReaderContentLiteModeAdapterItem(
                modelIndex = index,
                htmlBlockModel = block,
                spanHandleCallback = spanHandleCallback,
                footnoteMap = articleModel.footnoteMap,
                isAllowComment = false,
                isInitial = index == 0
            )
        }
    }


    override fun setSelected(isSelected: Boolean) = ItemBindingUtils.bindSelected(this, isSelected)

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is RichTextItem && item.contentText == contentText
    }

    override val layoutId = R.layout.row_richtext

    /**
     * check if given item is same as this one
     */
    override fun areItemsTheSame(item: ListItem2) = item is RichTextItem
}
