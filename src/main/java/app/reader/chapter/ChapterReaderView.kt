/*
 * Reader view callbacks: retry, menu state and hiding, loaded URL notice, cover Uri get and set,
 * and a per-item play check.
 */
package app.reader.chapter

import android.net.Uri
import app.chatnovel.reader.SelectableChatNovelItem

interface ChapterReaderView {
    fun onRetry()
    fun isMenuShowing(): Boolean
    fun hideMenu()
    fun onUrlLoaded(url: String)
    fun getCoverUri(): Uri?
    fun setCoverUri(uri: Uri?)
    fun canPlayItem(item: SelectableChatNovelItem): Boolean
}
