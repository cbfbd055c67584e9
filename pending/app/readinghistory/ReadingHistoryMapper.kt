package app.readinghistory

import app.articlelist4.ArticleDetailItem
import app.articlelist4.MyHistoryAdapterItem
import kotlinx.coroutines.flow.StateFlow
import app.localhistory.ReadingHistory
import com.dorvoza.readawrite.business.articles.model.fanFicAiCoverAxisOf
import kotlinx.coroutines.CoroutineScope

object ReadingHistoryMapper {

    fun toItems(
        readingHistories: List<ReadingHistory>,
        articleType: Int,
        isContextualActionModeActive: Boolean,
        selectedItemMap: Map<String, MyHistoryAdapterItem>,
        itemScope: CoroutineScope,
        isViewActiveFlow: StateFlow<Boolean>
    ): List<MyHistoryAdapterItem> {
        // Each history maps to one item in the same order; an empty list gives an empty result.
        return readingHistories.map {
            MyHistoryAdapterItem(
                articleGuid = it.articleGuid,
                title = it.title,
                writerName = it.author,
                writerUsername = it.writerUsername,
                coverPath = it.thumbnailUrl,
                readDate = it.publishTimestamp,
                subTitle = it.subtitle,
                unpromotedCoverImage = it.unpromotedCoverType,
                genre = it.category ?: "FICTION",
                articleType = articleType,
                isContextualActionModeActive = isContextualActionModeActive,
                isCurrentlySelected = selectedItemMap.containsKey(it.articleGuid),
                chapterNo = it.slug?.let { it.toIntOrNull() },
                isReadingLastChapter = it.featured,
                tags = it.tags,
                isLocked = it.isLocked,
                articleCoverType = it.coverType,
                isAiReviewNonSensitive = fanFicAiCoverAxisOf(it.newCategoryId),
                coroutineScope = itemScope,
                activeScopeFlow = isViewActiveFlow
            )
        }
    }

    /**
     * A null history list is treated like an empty one and returns an empty mutable list.
     */
    fun createItemsForMode(
        histories: List<ReadingHistory>?,
        articleType: Int
    ): MutableList<ArticleDetailItem> {
        val list = mutableListOf<ArticleDetailItem>()
        histories?.forEach {
            list.add(
                ArticleDetailItem(
                    guid = it.articleGuid,
                    title = it.title,
                    urlCover = it.thumbnailUrl,
                    writer = it.author,
                    logo = it.writerUsername,
                    subTitle = it.subtitle,
                    unpromotedCoverType = it.unpromotedCoverType,
                    genre = it.category ?: "FICTION",
                    chapterTitle = it.buildTitle(),
                    articleType = articleType,
                    chapterNo = it.slug?.let { chapterId ->
                        chapterId.toIntOrNull()
                    },
                    isReadingLastChapter = it.featured,
                    tags = it.tags,
                    articleCoverType = it.coverType,
                    isAiReviewNonSensitive = fanFicAiCoverAxisOf(it.newCategoryId),
                )
            )
        }
        // After building, every item gets the same call chosen by article type: 1 retries, 2
        // starts loading, 3 ends loading; any other type leaves the items untouched.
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
