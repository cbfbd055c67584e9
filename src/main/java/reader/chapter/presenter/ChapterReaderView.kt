package reader.chapter.presenter

import androidx.databinding.ObservableInt
import app.callback.ActionCallbacks
import app.callback.ItemClickListener
import app.chatnovel.reader.ChatNovelReaderCallbacks
import app.comment.ui2.CommentView
import app.donate2.DonateConfirmListener
import app.donate3.DonatePresenter
import app.reader.detail.ArticleDetailActionListener
import donate.callback.ButtonViewModel
import com.dorvoza.readawrite.ui.ListAdapterHolder
import com.dorvoza.readawrite.ui.reader.reader.ReaderControlListener
import app.spanned.CachedItem
import app.model3.ListItem2

/**
 * Gathers every callback the chapter reader screen must answer, so one implementation serves all
 * adapters and listeners.
 */
interface ChapterReaderView :
    app.callback.ActionCallbacks,
    ChapterListView,
    ButtonViewModel,
    DonateConfirmListener,
    ListAdapterHolder,
    ChatNovelReaderCallbacks,
    CommentView,
    CachedItem.CachedItemListener,
    ArticleDetailActionListener,
    ItemClickListener,
    DonatePresenter,
    ArticleHandler,
    ChapterReaderCallbacks,
    ReaderControlListener {
    /** Declared by more than one of the interfaces above; the reader answers it once. */
    override fun onRefresh()
    override fun onLoadMore()

    /**
     * Loading display calls are expected in pairs, with hideChapterLoading following
     * showChapterLoading.
     */
    fun showChapterLoading()
    fun hideChapterLoading()
    fun reloadChapter()
    fun setAutoScroll(active: Boolean)
    val isNightMode: Boolean
    /** The chapter's comment rows as they stand now, for the end of the content list. */
    fun getCommentItems(): List<ListItem2>
    fun showContentError()
    /**
     * Observables let bound layouts follow font, spacing and paging changes without explicit
     * refresh calls.
     */
    val fontSizeObservable: ObservableInt
    val lineSpacingObservable: ObservableInt
    fun refreshPage()
    /**
     * progressObservable and pageCountObservable are read together, so progress should stay within
     * the page count.
     */
    val progressObservable: ObservableInt
    val pageCountObservable: ObservableInt
    /** The menu's text resources and the bookmark label's style; nothing sets them (0 keeps the layout's). */
    val titleTextRes: ObservableInt
    val menuTitleTextRes: ObservableInt
    val bookmarkTextRes: ObservableInt
    val bookmarkTextStyle: ObservableInt
    fun onBackPressed()
    fun showMenu()
    fun hideMenu()
    fun updateBookmark()
    fun clearSelection()
}
