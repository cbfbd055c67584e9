/*
 * Turns a list of article chapters into row view models. Rows are numbered from ascStartNo upward
 * or from descStartNo downward, and each row gets its purchase state, lock state, ownership and
 * reading bookmark.
 */
@file:JvmName("ChapterItemMapper")

package app.article.list2

import app.callback3.ManagerLocator
import app.utils.SortOrder
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

fun List<ArticleChapter>.toChapterItems(
    lastReadingChapterGuid: String,
    isCompact: Boolean,
    publisherId: String,
    isLoading: Boolean,
    ascStartNo: Int,
    descStartNo: Int,
    sortOption: SortOrder,
    isNew: Boolean,
): List<ChapterItemViewModel> {
    val userManager = ManagerLocator.getUserManager()
    // Numbering counts down from descStartNo when sorted descending
    var chapterNo = if (sortOption == SortOrder.DESCENDING) descStartNo else ascStartNo
    return map {
        // The purchase lookups run once for each chapter through the locator; purchased comes from
        // hasPurchased, while expired is taken from isPurchased.
        val purchasedRepository = ManagerLocator.getMyHistoryManager().purchasedRepository
        val purchased = purchasedRepository.hasPurchased(it.chapterGuid)
        val expired = purchasedRepository.isPurchased(it.chapterGuid)
        val purchaseDate = purchasedRepository.findPurchaseDate(it.chapterGuid)
        // With no signed-in user, an empty user id is passed to the lock check.
        val isLocked = ChapterItemViewModel.canBuyChapter(
            userManager.currentUser?.userId ?: "",
            publisherId,
            it.bahtPrice,
            it.status,
            it.isComingSoonChapter
        )
        val isOwn = userManager.currentUser?.userId == publisherId
        val chapterItemViewModel = ChapterItemViewModel(
            it,
            purchased,
            isLoading,
            chapterNo,
            isCompact,
            isLocked,
            false,
            isNew,
            isOwn,
            it.isPassableChapter,
            expired,
            purchaseDate
        ).apply {
            // Only the last-read chapter is bookmarked, and only when it is not locked.
            if (lastReadingChapterGuid == it.chapterGuid) {
                bookmarked.set(!isLockedFlag)
            }
        }
        // The number steps after each model is built, so with DESCENDING and descStartNo 10, three
        // chapters are numbered 10, 9 and 8.
        if (sortOption == SortOrder.DESCENDING) chapterNo-- else chapterNo++
        chapterItemViewModel
    }
}
