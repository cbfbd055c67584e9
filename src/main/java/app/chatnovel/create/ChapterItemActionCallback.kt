/*
 * Callbacks a chapter row raises for each user action: menu, publishing, editing, sharing,
 * deletion, restore, reactions, scheduling, locking, copying, moving, renaming and stats. Each one
 * receives the ArticleChapterItem it acts on, and the methods that open popups also get the
 * clicked View as an anchor.
 */
package app.chatnovel.create

import android.view.View

interface ChapterItemActionCallback {
    fun onMenuClick(view: View, item: ArticleChapterItem)
    fun onPublish(item: ArticleChapterItem)
    fun onEdit(item: ArticleChapterItem)
    fun onShare(item: ArticleChapterItem)
    fun onTagClick(view: View, item: ArticleChapterItem)
    fun onDelete(item: ArticleChapterItem)
    fun onRestore(item: ArticleChapterItem)
    fun onLike(item: ArticleChapterItem)
    fun onComment(item: ArticleChapterItem)
    fun onFavorite(item: ArticleChapterItem)
    fun onPreview(item: ArticleChapterItem)
    fun onHide(item: ArticleChapterItem)
    fun onRead(item: ArticleChapterItem)
    fun onSchedule(item: ArticleChapterItem)
    fun onUnpublish(item: ArticleChapterItem)
    /**
     * The lock state comes as a separate flag beside the item, not read from it.
     */
    fun onToggleLock(item: ArticleChapterItem, isLock: Boolean)
    fun onCopy(item: ArticleChapterItem)
    fun onImageClick(view: View, item: ArticleChapterItem)
    fun onMove(item: ArticleChapterItem)
    fun onRename(item: ArticleChapterItem)
    fun onStatsClick(item: ArticleChapterItem)
}
