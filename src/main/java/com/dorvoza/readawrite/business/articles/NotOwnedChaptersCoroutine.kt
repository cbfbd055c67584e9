/*
 * Works out what the reader still owes for an article. It returns the baht total of unpurchased
 * chapters, the article's sell-chapter list and the unpurchased chapters themselves.
 */
package com.dorvoza.readawrite.business.articles

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

// รวมราคาตอนที่ยังไม่ได้ซื้อของนิยาย พร้อมรายการตอนที่ขายทั้งหมด
internal suspend fun notOwnedChaptersCoroutine(
    article: Article,
    articleManager: ArticleManager,
    offlineArticleChapterList: List<ArticleChapter>?) : Result<ApiError, Triple<Int, List<ArticleChapter>?, List<ArticleChapter>>> {

    // เช็คว่า การขายตอนทั้งหมดของนิยาย (ถ้ายังไม่มีให้โหลดมา)
    val sellChapters = article.sellChapters.takeIf { it.isNotEmpty() } ?: articleManager.fetchSellChapters(
        article.articleGuid ?: ""
    ).let { result ->
        if (result.isFailure()) return failure(result.failure!!)
        // A failed fetch returns its ApiError unchanged from the whole function. An empty list
        // from a successful fetch is used as is.
        result.success!!
    }

    // เอา offlineArticleChapterList หรือ sellChapters มา
    val notOwnedChapters = (offlineArticleChapterList ?: sellChapters)
        .asSequence()
        // ตัดตอนที่ซื้อแล้วออก
        .filterNot { chapter ->
            articleManager.purchasedArticleRepository.hasPurchased(chapter.chapterGuid)
        }
        // ตัดตอนที่มีสถานะ 3 ออกไป
        .filterNot { chapter -> chapter.status == 3 }
        .toList()

    // รวมราคา (บาท) ของตอนที่เหลือ
    val totalPrice = notOwnedChapters.sumBy { it.bahtPrice.toInt() }

    // The second element is sellChapters, even when offlineArticleChapterList supplied the
    // chapters that were counted. For example, chapters priced 5, 10 and 3 baht, with the 10 one
    // purchased, give a total of 8.
    return success(Triple(totalPrice, sellChapters, notOwnedChapters))
}
