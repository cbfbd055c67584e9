package app.chatnovel.reader

import app.callback.Dismissable
import app.chatnovel.create.VoiceSelectListener
import app.model3.ListItem2
import app.publisher2.PublisherDataSource

/**
 * One host combines list, dismissal, voice, publisher and letter callbacks for the reader screen.
 */
interface ChatNovelReaderCallbacks : Dismissable, ChatNovelReaderCallback, VoiceSelectListener,
    PublisherDataSource, LetterSelectionListener {
    /**
     * Bound and unbound items may be null, so handlers must accept null.
     */
    fun onItemBound(item: ChatNovelReaderItemBase?)

    fun onItemUnbound(item: ChatNovelReaderItemBase?)

    fun onScrollToEnd()

    fun hasMore(): Boolean

    fun onItemClick(item: ChatNovelItemViewModel)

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
