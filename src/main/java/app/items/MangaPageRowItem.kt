/*
 * Groups manga page items into rows of two for a spread reader, with a layout chosen from the
 * reading direction. build can pull the first page out as its own item, then pairs the remaining
 * pages in order, leaving the right slot empty when the count is odd.
 */
package app.items

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.CreateNovelTypeViewModel
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import app.model3.ListItem
import app.model3.ListItem2
import kotlin.math.ceil

class MangaPageRowItem(
    val leftPage: MangaImageItem,
    val rightPage: MangaImageItem?,
    private val leftIndex: Int?,
    private val rightIndex: Int?,
    override val position: Int,
    private val readingMode: CreateNovelTypeViewModel.MangaDirection
) : ArticleItemListener {

    override val layoutId: Int
        get() = when (isRightToLeft) {
            true -> R.layout.row_manga_image_l2r
            else -> R.layout.row_manga_image_r2l
        }

    private val isRightToLeft = readingMode == CreateNovelTypeViewModel.MangaDirection.MANGA_R_TO_L

    /**
     * Only the left pages are compared, through MangaImageItem's own checks; the right page and
     * the reading direction are ignored.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is MangaPageRowItem) {
            item.leftPage.areContentsSame(leftPage).let {
                if (!it) return false
            }
        } else return false

        return true
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        if (item is MangaPageRowItem) {
            item.leftPage.areItemsTheSame(leftPage).let {
                if (!it) return false
            }
        } else return false

        return true
    }

    companion object {

        fun build(
            type: SelectArticleType.CartoonReaderType.Manga,
            mangaImageAdapterItems: List<MangaImageItem>
        ): List<ListItem2> {
            // Example: with SINGLE and five pages, page 0 stands alone and pages 1 to 4 form two
            // rows; otherwise, five pages give the rows [0,1], [2,3] and [4,none].
            val (firstPage, restPages) = if (type.mangaFirstPageType == CreateNovelTypeViewModel.FirstPageType.SINGLE) {
                val first = mangaImageAdapterItems.firstOrNull()
                val tail = mangaImageAdapterItems.drop(1)
                first to tail
            } else {
                null to mangaImageAdapterItems.toList()
            }

            // Each row pairs two consecutive pages; the last row may hold only one
            val rows = (0 until pageCountFor(restPages.size, false)).mapIndexed { index, _ ->
                val pageIndex = index * 2
                // Row positions count from 0 within the rows and do not count a separate first
                // page; a missing read type falls back to left-to-right.
                MangaPageRowItem(
                    restPages[pageIndex],
                    restPages.getOrNull(pageIndex + 1),
                    null,
                    null,
                    index,
                    type.mangaReadType ?: CreateNovelTypeViewModel.MangaDirection.MANGA_L_TO_R
                )
            }

            // An empty input with SINGLE gives no first page and no rows, so the result is empty.
            val items = firstPage?.let {
                listOf(it) + rows
            } ?: rows

            return items
        }

        private fun pageCountFor(pageCount: Int, isSingleFirstPage: Boolean): Int {
            return when (isSingleFirstPage) {
                true -> ceil((pageCount - 1) / 2.0f).toInt() + 1
                else -> ceil(pageCount / 2.0f).toInt()
            }
        }
    }
}
