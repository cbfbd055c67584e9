/*
 * Wraps one block of chapter text, with its reader view and display flags, as a list row, and
 * decides when the list treats two such rows as the same or changed. Identity depends only on the
 * intro flag, while content compares the text and the initial flag. markSkipNext or
 * setSkipNext(true) makes the next content check report a change once, forcing a rebind even for
 * equal text. equals and hashCode instead cover every constructor field.
 */
package app.items

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import app.model3.ListItem2
import imageloader.OfflineCacheKey

class ChapterContentItem constructor(
    val readerView: ReaderView?,
    val content: String,
    private val isAllowCopyContent: Boolean = false,
    private val isIntro: Boolean = false,
    val isLiteMode: Boolean = false,
    private val isInitial: Boolean = false,
    val offlineCacheKey: OfflineCacheKey? = null,
    val hideRemoteEmbeds: Boolean = false,
) : ListItem2 {

    override val layoutId: Int
        get() = if (isInitial) {
            R.layout.recycleview_reader_view_contents
        } else {
            R.layout.recycleview_reader_view_contents
        }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Any two non-intro items match, as do any two intro items, whatever their text.
        return item is ChapterContentItem && item.isIntro == isIntro
    }

    private var skipNextCompare = false

    fun setSkipNext(value: Boolean) {
        skipNextCompare = value
    }

    fun markSkipNext() {
        skipNextCompare = true
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // The flag is cleared before returning, so only the first comparison after it is set
        // reports false; later ones fall back to the field check.
        if (skipNextCompare) {
            skipNextCompare = false
            return false
        }

        return item is ChapterContentItem && content == item.content &&
                isInitial == item.isInitial
    }

    override fun toString(): String {
        return "ChapterReaderContentAdapterItem(" +
                "readerView=$readerView, " +
                "content=$content, " +
                "isAllowCopyContent=$isAllowCopyContent, " +
                "isIntro=$isIntro, " +
                "isLiteMode=$isLiteMode, " +
                "isInitial=$isInitial, " +
                "offlineCacheKey=$offlineCacheKey, " +
                "hideRemoteEmbeds=$hideRemoteEmbeds)"
    }

    /**
     * Compares every constructor field, unlike areContentsSame.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChapterContentItem) return false

        if (readerView != other.readerView) return false
        if (content != other.content) return false
        if (isAllowCopyContent != other.isAllowCopyContent) return false
        if (isIntro != other.isIntro) return false
        if (isLiteMode != other.isLiteMode) return false
        if (isInitial != other.isInitial) return false
        if (offlineCacheKey != other.offlineCacheKey) return false
        return hideRemoteEmbeds == other.hideRemoteEmbeds
    }

    override fun hashCode(): Int {
        // Folds the same fields as equals, in the same order, with the usual 31 multiplier; a null
        // reader view or cache key adds 0, so objects that are equal by equals get equal hashes.
        var result = readerView?.hashCode() ?: 0
        result = 31 * result + content.hashCode()
        result = 31 * result + isAllowCopyContent.hashCode()
        result = 31 * result + isIntro.hashCode()
        result = 31 * result + isLiteMode.hashCode()
        result = 31 * result + isInitial.hashCode()
        result = 31 * result + (offlineCacheKey?.hashCode() ?: 0)
        result = 31 * result + hideRemoteEmbeds.hashCode()
        return result
    }
}
