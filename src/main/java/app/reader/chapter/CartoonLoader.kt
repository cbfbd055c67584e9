/*
 * Loads a chapter's images one at a time through Glide, in an order centred on a starting key, and
 * turns each downloaded file into display items. The load call sorts the entries and starts a
 * chain: each download's success or failure callback reports the result and then starts the next
 * entry, so only one request is in flight and the last entry triggers the all-loaded callback.
 * When a file is ready, the target reads its pixel size, splits it into rectangles on the main
 * thread and maps each rectangle to an ImageDownloadItem. A shared cancellation flag, checked
 * before each step and in each callback, stops the chain.
 */
package app.reader.chapter

import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.html2.HtmlBlockContentModel
import app.items.ImageDownloadItem
import app.items.calculateImageChunk
import app.items.readImageSize
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal open class CartoonLoader(private val glideRequest: RequestManager) {

    /**
     * Replaced with a new flag on every load; each chain keeps the instance it started with, so
     * cancel() stops only the chain of the latest load.
     */
    private var cancelled = AtomicBoolean(false)
    private val targets = ArrayList<CustomTarget<File>>()

    /**
     * Orders entries by their integer key only; because sortedWith is stable, entries with equal
     * keys keep their input order.
     */
    class ItemKeyAscendingComparator() : Comparator<Triple<Int, String, HtmlBlockContentModel>> {
        override fun compare(o1: Triple<Int, String, HtmlBlockContentModel>, o2: Triple<Int, String, HtmlBlockContentModel>): Int {
            return compareValues(o1.first, o2.first)
        }
    }

    class ItemKeyDescendingComparator() : Comparator<Triple<Int, String, HtmlBlockContentModel>> {
        override fun compare(o1: Triple<Int, String, HtmlBlockContentModel>, o2: Triple<Int, String, HtmlBlockContentModel>): Int {
            return compareValues(o2.first, o1.first)
        }
    }

    /**
     * Returns false and starts nothing when items is empty; otherwise it starts the chain and
     * returns true at once, before any download finishes.
     */
    fun load(
        fromIndex: Int = -1,
        glideRequest: RequestManager,
        screenSize: Point,
        appTime: Int,
        items : List<Triple<Int, String, HtmlBlockContentModel>>,
        onEachItemFail: (Int) -> Unit,
        onEachItemSuccess: (List<ImageDownloadItem>, Int) -> Unit,
        onAllItemsLoaded: () -> Unit,
    ) : Boolean {
        cancelled = AtomicBoolean(false)

        if(items.isEmpty()) {
            return false
        }

        val sortedItems = sortAroundIndex(fromIndex, items)
        val startIndex = 0
        loadFrom(
            request = glideRequest,
            point = screenSize,
            list = sortedItems,
            listIndex = startIndex,
            appTime = appTime,
            onEachItemFail = { url, i ->
                onEachItemFail(i)
            },
            onEachItemSuccess = onEachItemSuccess,
            onAllItemsLoaded = onAllItemsLoaded,
        )

        return true
    }

    // items from the given key upwards first, then the lower keys in descending order
    private fun sortAroundIndex(i: Int, list: List<Triple<Int, String, HtmlBlockContentModel>>): List<Triple<Int, String, HtmlBlockContentModel>> {
        // A key of zero or below keeps the caller's order unchanged, with no sorting at all.
        return if (i <= 0) {
            list
        } else {
            val closest = list
                .asSequence()
                .filter { it.first >= i }
                .sortedWith(ItemKeyAscendingComparator())
                .toList()

            val farthest = list
                .asSequence()
                .filter { it.first < i}
                .sortedWith(ItemKeyDescendingComparator())
                .toList()

            // Example: keys [1, 2, 3, 4, 5] with i = 3 give [3, 4, 5] then [2, 1], so the result
            // is [3, 4, 5, 2, 1].
            ArrayList(closest).apply { addAll(farthest) }
        }
    }

    private fun loadFrom(request: RequestManager,
                         point: Point,
                         list: List<Triple<Int, String, HtmlBlockContentModel>>,
                         listIndex: Int,
                         appTime: Int,
                         onEachItemFail: (String, Int) -> Unit,
                         onEachItemSuccess: (List<ImageDownloadItem>, Int) -> Unit,
                         onAllItemsLoaded: () -> Unit
    ) {
        // Reads the field into a local so the callbacks below test the flag of this chain, even if
        // a later load replaces the field.
        val cancelled = this.cancelled
        if (cancelled.get()) return

        // Past the end of the list, the chain simply stops here without calling onAllItemsLoaded.
        val u = list.getOrNull(listIndex) ?: return
        val i = u.first
        val url = if (appTime == 0) {
            u.second
        } else {
            u.second + "?app_time=$appTime"
        }

        // Both callbacks continue with listIndex + 1 only after this download ends, which keeps
        // downloads strictly sequential; after a cancel they return without reporting or
        // continuing.
        val target = createTarget(u, appTime, point, {
            if (cancelled.get()) return@createTarget
            onEachItemFail(url, i)

            if(listIndex < list.lastIndex) {
                loadFrom(request, point, list, listIndex + 1, appTime, onEachItemFail, onEachItemSuccess, onAllItemsLoaded)
            } else {
                onAllItemsLoaded()
            }
        }) { items ->
            if (cancelled.get()) return@createTarget
            onEachItemSuccess(items, i)

            if(listIndex < list.lastIndex) {
                loadFrom(request, point, list, listIndex + 1, appTime, onEachItemFail, onEachItemSuccess, onAllItemsLoaded)
            } else {
                onAllItemsLoaded()
            }
        }

        request
            .downloadOnly()
            .load(url)
            .into(target)
    }

    /**
     * Sets the flag so the next callback of the running chain returns early; a download already in
     * progress still finishes but its result is dropped.
     */
    fun cancel() {
        cancelled.set(true)
        targets.forEach { glideRequest.clear(it) }
    }

    private fun createTarget(
        u: Triple<Int, String, HtmlBlockContentModel>,
        appTime: Int,
        point: Point,
        onFail: () -> Unit,
        onSuccess: (List<ImageDownloadItem>) -> Unit
    ) = GlideFileTarget(u, appTime, onFail, this, point, onSuccess)

    class GlideFileTarget(
        u: Triple<Int, String, HtmlBlockContentModel>,
        appTime: Int,
        private val onFailed: () -> Unit, private val loader: CartoonLoader, private val point: Point,
        private val onLoaded: (List<ImageDownloadItem>) -> Unit
    ) : CustomTarget<File>() {

        val index = u.first
        val url = if (appTime == 0) {
            u.second
        } else {
            u.second + "?app_time=$appTime"
        }
        private val source = u.third
        // Declared sizes come from the model as strings; a missing or non-numeric value becomes
        // null.
        val width = source.imgWidth?.toIntOrNull()
        val height = source.imgHeight?.toIntOrNull()

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            onFailed()
        }

        // Reads the image size from the downloaded file before switching threads, then builds the
        // chunks and items in a main-thread coroutine and hands them to the loader's chain.
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            val url = url ?: return
            val size = loader.computeSize(url, resource)

            GlobalScope.launch(Dispatchers.Main) {
                val chunk = calculateImageChunk(point, size, url, resource)
                val items = loader.toItems(chunk, url, index, resource, width, height)
                onLoaded(items)
            }
        }
    }

    /**
     * Emits one item per rectangle, keeping the rectangle order as rectIndex; canSplit is true
     * only when there are two or more rectangles, e.g. three rectangles give items 0 to 2, all
     * with canSplit = true.
     */
    protected open fun toItems(chunk: List<Rect>, imgUrl: String, index: Int, resource: File, width: Int?, height: Int?): List<ImageDownloadItem> {
        val canSplit = chunk.size > 1

        return chunk.mapIndexed { rectIndex, rect ->
            ImageDownloadItem(imgUrl, width, height, index, rectIndex, rect, resource, canSplit)
        }
    }

    /**
     * Open so a subclass can supply the size another way; by default it is read from the image
     * file itself.
     */
    protected open fun computeSize(imgUrl: String, resource: File): Point {
        return resource.readImageSize()
    }
}
