package app.reader.chapter

import app.braberio.reader.SelectableBrabeRioItem

/**
 * Binds reader items and chapter headers and also follows the reader's show, hide and destroy
 * callbacks.
 */
interface ReaderItemBinder : ReaderLifecycleListener {
    fun bindItem(item: SelectableBrabeRioItem)
    fun bindChapter(item: ArticleHeaderViewModel)
    fun refreshViews()
}
