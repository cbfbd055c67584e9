/*
 * Turns stored ReadingHistory records into two kinds of list items: history rows and detail items.
 * Both paths fill a missing category with "FICTION", parse slug as an integer for coverSize and
 * get blockFlag from newCategoryId through fanFicAiCoverAxisOf. toItems also marks selection from
 * a map keyed by guid and gives every row the same scope and view-active flow. createItemsForMode
 * then calls one per-item method chosen by articleType.
 */
package app.readinghistory

import app.articlelist4.ArticleDetailItem
import app.articlelist4.MyHistoryAdapterItem
import kotlinx.coroutines.flow.StateFlow
import app.localhistory.ReadingHistory
import com.dorvoza.readawrite.business.articles.model.fanFicAiCoverAxisOf
import kotlinx.coroutines.CoroutineScope

object ReadingHistoryMapper {

    /**
     * Output keeps the input order and size. A row is selected exactly when its articleGuid is a
     * key of selectedItemMap, and isExpanded copies the contextual-mode flag for every row.
     */
    fun toItems(
        readingHistories: List<ReadingHistory>,
        articleType: Int,
        isContextualActionModeActive: Boolean,
        selectedItemMap: Map<String, MyHistoryAdapterItem>,
        itemScope: CoroutineScope,
        isViewActiveFlow: StateFlow<Boolean>
    ): List<MyHistoryAdapterItem> {
        // coverSize is null when slug is null or not an integer, so "42" gives 42 and "abc" gives
        // null.
        return readingHistories.map {
            MyHistoryAdapterItem(
                articleGuid = it.articleGuid,
                title2 = it.subtitle,
                title = it.title,
                coverImageUrl = it.thumbnailUrl,
                author = it.author,
                articleId = it.publishTimestamp,
                imageUrl = it.thumbnailUrl,
                unpromotedCoverImage = it.unpromotedCoverType,
                articleSpecies = it.category ?: "FICTION",
                loadingState = articleType,
                isSelected = selectedItemMap.containsKey(it.articleGuid),
                isExpanded = isContextualActionModeActive,
                coverSize = it.slug?.let { it.toIntOrNull() },
                isPinned = it.featured,
                tags = it.tags,
                isEditable = it.premium,
                articleCoverType = it.coverType,
                blockFlag = fanFicAiCoverAxisOf(it.newCategoryId),
                itemScope = itemScope,
                isViewActiveFlow = isViewActiveFlow
            )
        }
    }

    /**
     * A null histories list yields an empty mutable list.
     */
    fun createItemsForMode(
        histories: List<ReadingHistory>?,
        articleType: Int
    ): MutableList<ArticleDetailItem> {
        val list = mutableListOf<ArticleDetailItem>()
        histories?.forEach {
            list.add(
                ArticleDetailItem(
                    articleGuid = it.articleGuid,
                    title = it.title,
                    author = it.author,
                    imageUrl = it.thumbnailUrl,
                    unpromotedCoverImage = it.unpromotedCoverType,
                    articleSpecies = it.category ?: "FICTION",
                    articleKey = it.slug,
                    coverImageUrl = it.thumbnailUrl,
                    subtitle = it.subtitle,
                    loadingState = articleType,
                    coverSize = it.slug?.let { chapterId ->
                        chapterId.toIntOrNull()
                    },
                    isPromoted = it.featured,
                    tags = it.tags,
                    articleCoverType = it.coverType,
                    blockFlag = fanFicAiCoverAxisOf(it.newCategoryId),
                )
            )
        }
        // Only after all items are built, articleType 1, 2 or 3 triggers one call on each item;
        // any other value leaves the items as created.
        when (articleType) {
            1 -> {
                list.forEach {
                    it.onRetryClick()
                }
            }

            2 -> {
                list.forEach {
                    it.onLoadingStart()
                }
            }

            3 -> {
                list.forEach {
                    it.onLoadingEnd()
                }
            }
        }
        return list
    }

}
