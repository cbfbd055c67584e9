package app.braberio.reader

import app.callback.Dismissable
import app.braberio.create.VoiceSelectListener
import app.model3.ListItem2
import app.publisher2.PublisherDataSource

/**
 * One host combines list, dismissal, voice, publisher and letter callbacks for the reader screen.
 */
interface BrabeRioReaderCallbacks : Dismissable, BrabeRioReaderCallback, VoiceSelectListener,
    PublisherDataSource, LetterSelectionListener {
    /**
     * Bound and unbound items may be null, so handlers must accept null.
     */
    fun onItemBound(item: BrabeRioReaderItemBase?)

    fun onItemUnbound(item: BrabeRioReaderItemBase?)

    fun onScrollToEnd()

    fun hasMore(): Boolean

    fun onItemClick(item: BrabeRioItemViewModel)

    fun onEdit()

    fun isItemVisible(item: ListItem2): Boolean

    fun onLoadMore()

    fun onResume2()

    fun onRetry2()

    fun onPause2()

    fun onDismiss2()

    /** The end-of-chapter card's cover or article name: opens the article's detail page. */
    fun openArticle()

    /** The end-of-chapter card's first stats row. No screen handles it; nothing happens by default. */
    fun selectArticle() {}

    /** The end-of-chapter card's chapter link. No screen handles it; nothing happens by default. */
    fun showChapters() {}
}
