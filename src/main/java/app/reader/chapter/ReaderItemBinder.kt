/*
 * Binds chat novel items and chapter headers, refreshes views, and receives show, hide and destroy
 * callbacks.
 */
package app.reader.chapter

import app.chatnovel.reader.SelectableChatNovelItem

interface ReaderItemBinder : ReaderLifecycleListener {
    fun bindItem(item: SelectableChatNovelItem)
    fun bindChapter(item: ArticleHeaderViewModel)
    fun refreshViews()
}
