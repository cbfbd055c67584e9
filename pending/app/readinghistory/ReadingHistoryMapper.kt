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
                writerName = it.writerName,
                writerUsername = it.writerUsername,
                coverPath = it.coverPath,
                readDate = it.readAt,
                subTitle = it.subtitle,
                unpromotedCoverImage = it.unpromotedCoverImage,
                genre = it.genre ?: "FICTION",
                articleType = articleType,
                isContextualActionModeActive = isContextualActionModeActive,
                isCurrentlySelected = selectedItemMap.containsKey(it.articleGuid),
                chapterNo = it.chapterId?.let { it.toIntOrNull() },
                isReadingLastChapter = it.isFinished,
                tags = it.tags,
                isLocked = it.isLocked,
                articleCoverType = it.articleCoverType,
                isAiReviewNonSensitive = it.aiCoverAxis.fanFicAiCoverAxisOf(),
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
                    urlCover = it.coverPath,
                    writer = it.writerName,
                    logo = it.writerUsername,
                    subTitle = it.subtitle,
                    unpromotedCoverType = it.unpromotedCoverImage,
                    genre = it.genre ?: "FICTION",
                    chapterTitle = it.buildTitle(),
                    articleType = articleType,
                    chapterNo = it.chapterId?.let { chapterId ->
                        chapterId.toIntOrNull()
                    },
                    isReadingLastChapter = it.isFinished,
                    tags = it.tags,
                    articleCoverType = it.articleCoverType,
                    isAiReviewNonSensitive = it.aiCoverAxis.fanFicAiCoverAxisOf(),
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
