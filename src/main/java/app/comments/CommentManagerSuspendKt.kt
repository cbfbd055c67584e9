/*
 * Builds the list of stickers to offer, with recently used stickers first and recommended ones
 * filling any gap. getRecommendedStickerSuspend reads the recent-sticker map on the IO dispatcher
 * and orders it newest first. Only when it has fewer than ten does it ask getRecommendSticker for
 * more. getRecommendSticker serves a file-level cache that stays fresh for one hour; otherwise it
 * waits on a CommentManager listener through fetchStickerSets. Only that listener's success
 * callback writes the cache, so all callers in the process share it.
 */
package app.comments

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.DateFormatter
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.comments.model.StickerSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Time of loading paired with the recommended stickers loaded then
private var cachedRecommendStickers: Pair<Long, List<Sticker>>? = null

/**
 * An empty cached list counts as a miss and triggers a new fetch, while a failed fetch yields an
 * empty list rather than an error.
 */
private suspend fun CommentManager.getRecommendSticker(): List<Sticker> {
    val cached = getCachedStickers(this)
    if (cached.isNotEmpty()) return cached

    val stickers = fetchStickerSets(this)
        .success
        ?.stickerList
        ?: emptyList()

    return stickers
}

private fun getCachedStickers(commentManager: CommentManager): List<Sticker> {
    val cached = cachedRecommendStickers ?: return emptyList()
    val (time, stickers) = cached
    // The cache is fresh only while it is less than an hour old: at 59 minutes the cached stickers
    // are returned, and at 61 an empty list forces a refetch.
    val haveCache = System.currentTimeMillis() - time < DateFormatter.ONE_HOUR_MILLIS

    if (haveCache) {
        return stickers
    }

    return emptyList()
}

/**
 * Suspends until the listener set here reports back, turning the callback into a Result whose
 * failure side carries the error code.
 */
private suspend fun fetchStickerSets(commentManager: CommentManager) = suspendCoroutine<Result<Int, StickerSet>> {
    commentManager.setCommentListener(object : ReplyCommentData2 {
        override fun onSuccess(stickerSets: StickerSet) {
            // Only success refreshes the cache and its timestamp; a failure leaves any older entry
            // in place.
            cachedRecommendStickers = Pair(System.currentTimeMillis(), stickerSets.stickerList)
            it.resume(success(stickerSets))
        }

        override fun onFailure(code: Int, message: String?, errorException: Throwable?) {
            it.resume(failure(code))
        }
    })
}

suspend fun CommentManager.getRecommendedStickerSuspend(): Result<Int, List<Sticker>> {
    return withContext(Dispatchers.IO) {
        val stickers: MutableList<Sticker> = ArrayList()
        // A null map is treated as empty, so the result then holds recommendations only.
        val map = getRecentStickerMap() ?: HashMap()
        val keys = map.keys.toList()
        var i = keys.lastIndex

        while (i >= 0) {
            val item = map[keys[i]]

            stickers += Sticker(
                item?.id,
                item?.title,
                item?.url,
                item?.className,
                item?.srcSet,
                item?.width ?: 0,
                item?.height ?: 0,
                item?.createDate ?: 0L,
                item?.isVip ?: false
            )
            i--
        }

        val comparator = object : Comparator<Sticker> {
            override fun compare(o1: Sticker, o2: Sticker): Int {
                return o1.createDate.compareTo(o2.createDate)
            }
        }

        // Sorting ascending by createDate and then reversing puts the newest sticker first,
        // whatever order the map's keys had.
        stickers.sortWith(comparator)
        stickers.reverse()

        if (stickers.size >= 10) {
            return@withContext success(stickers)
        } else {
            for (sticker in getRecommendSticker()) {
                // Skips recommendations whose id is already a key of the recent map and stops
                // adding at ten, so with 3 recent stickers and 12 recommendations at most 7 are
                // added.
                if (stickers.size < 10 && !map.containsKey(sticker.id)) {
                    stickers += sticker
                }
            }
        }

        return@withContext success(stickers)
    }
}
