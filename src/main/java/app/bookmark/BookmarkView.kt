/*
 * Adds bookmark actions to species toggling and reading-page handling: showing one chapter or the
 * selected chapters, toggling an item, deleting chapters and showing article info.
 */
package app.bookmark

import app.bookmarks.BookmarkChapterItem
import app.myreading.MyReadingPage
import app.myreading.SpeciesToggleListener
import com.dorvoza.readawrite.dataaccess.webservice.myapi.BookmarkChapterData

interface BookmarkView : SpeciesToggleListener, MyReadingPage {
    fun showChapter(chapterGuid: String)
    fun showSelectedChapters()
    fun onItemToggled(item: BookmarkChapterItem)
    fun deleteChapters(chapterDataList: List<BookmarkChapterData?>)
    fun showArticleInfo()
}
