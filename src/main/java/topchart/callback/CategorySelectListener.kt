package topchart.callback

import app.store.articlecard.TopChartCategoryItem

/**
 * Callback ของ Category กับ GroupCategory ตอน select/unselect ที่ View
 */
interface CategorySelectListener {
    /**
     * Fired on select and unselect alike; the item alone tells which happened.
     */
    fun onCategorySelected(item: TopChartCategoryItem)
}
