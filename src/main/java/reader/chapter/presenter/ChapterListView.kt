/*
 * Contract for a chapter list view that adds chapter detail display, login and premium state,
 * chapter id updates and empty-state toggling to dismiss and reader callbacks.
 */
package reader.chapter.presenter

import app.callback.Dismissable
import app.chatnovel.reader.ChatNovelReaderCallback
import app.chatnovel.reader.LetterSelectionListener
import app.items.ChapterReaderContentLiteModeAdapterItem

interface ChapterListView : Dismissable, ChatNovelReaderCallback, LetterSelectionListener {
    fun showChapterDetail(item: ChapterReaderContentLiteModeAdapterItem?, i: Int, f: Int, isReplaceBackWard: Boolean)
    val isLoggedIn: Boolean
    fun setPremium(toStoreWithOpenMode: Boolean?)
    fun updateChapterIds(chapterIds: java.util.ArrayList<Int>, showMessage: Boolean)
    fun showEmpty()
    fun hideEmpty()
}
