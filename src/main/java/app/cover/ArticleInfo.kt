package app.cover

import androidx.databinding.ObservableInt

/**
 * What the cover of a reading-list article shows beside its picture: the chapter count, the time
 * and order of its newest chapter, whether it is a chat story and whether it is on the device.
 * [dimenRes] is the dimension resource of the cover's text, which follows the title text size.
 */
class ArticleInfo(
    val chapterCount: Int,
    val newChapterTimestamp: Long,
    val newChapterSortOrder: Int,
    val isChat: Boolean,
    val isDownloaded: Boolean,
    dimenRes: Int,
) {
    /**
     * What the info row (article_item_info) binds: the chapter count; a shelf entry has no read or
     * rating counts.
     */
    val itemInfo = articleinfo.ArticleInfo(chapterCount, 0, 0, isChat, false, dimenRes)
    val dimenRes: ObservableInt get() = itemInfo.textSize
}
