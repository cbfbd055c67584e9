/*
 * A list item for one top-chart category that shows up to five of its articles. It sizes its width
 * from screen and resource values. It reads item titles by position. It compares itself with other
 * items by category id for identity, and by its displayed fields and articles for content.
 */
package app.store.articlecard

import android.content.Context
import app.article.list.ArticleItem
import app.binding.adapters.ResourceUtils
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class TopChartCategoryItem(
    val name: String?,
    val rank: Int?,
    val categoryId: Int,
    val fanTagId: Int?,
    val style: CategoryTagStyle,
    val showTitle: Boolean?,
    val showCount: Boolean?,
    val topChartItems: List<ArticleItem>
) : ListItem2 {
    override val layoutId = R.layout.recyclerview_item_top_chart_category_group
    /**
     * Read once when the item is built, as a pixel size from a dimension resource.
     */
    private val minWidth = UiHelper.getDimension(R.dimen.store_top_chart_category_item_width).toDouble()
    val paddingPx = ResourceUtils.getAttrInt(com.dorvoza.readawrite.R.attr.padding_px)

    // Calculated width, capped at the configured item width
    fun measureMinWidth(context: Context): Float {
        val widthPercent: Float = UiHelper.getResourceFloat(context, R.dimen.store_top_chart_category_item_width_percent)
        val paddingPx: Int = context.resources.getDimensionPixelSize(R.dimen.art_card_list_item_space)
        val width: Float = ScreenSizeCalculator.calculateItemSize(context, widthPercent.toDouble(), paddingPx.toDouble())
        // Returns the smaller of the two values, so minWidth acts as an upper bound: a calculated
        // 300 with minWidth 400 gives 300, and a calculated 500 gives 400.
        return if (width < minWidth) {
            width
        } else {
            minWidth.toFloat()
        }
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Gives null past the end instead of throwing, so index 7 on a five-item list gives null; the
     * index must not be negative.
     */
    fun getItemName(index: Int): String? = if (index < topChartItems.size) topChartItems[index].title else null

    /**
     * Keeps the first five articles in order, or all of them when there are fewer.
     */
    fun getTopFiveItems(): List<ListItem2> {
        val result = mutableListOf<ListItem2>()
        topChartItems.forEachIndexed { index, article ->
            if (index < 5) {
                result.add(article)
            }
        }
        return result
    }

    /**
     * Only categoryId is compared, so renames or new articles count as content changes of the same
     * item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is TopChartCategoryItem && item.categoryId == categoryId

    override fun areContentsSame(item: ListItem2): Boolean {
        // Cheap field and size checks run first, so articles are compared one by one only when
        // these already match.
        if (item !is TopChartCategoryItem || item.name != name || item.rank != rank || item.fanTagId != fanTagId ||
            item.style != style || item.showTitle != showTitle || item.showCount != showCount ||
            item.topChartItems.size != topChartItems.size
        ) {
            return false
        } else {
            // areContentsSame never returns null, so no entry is dropped; the return false leaves
            // the whole method.
            val itemList = topChartItems.mapIndexedNotNull { index, articleItem ->
                val other = item.topChartItems.getOrNull(index) ?: return false
                articleItem.areContentsSame(other)
            }
            // The list sizes are compared above, so a longer other list does not compare as equal.
            return itemList.none { !it }
        }
    }
}
