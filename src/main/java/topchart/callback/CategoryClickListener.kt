package topchart.callback

import app.store.articlecard.TopChartCategoryItem

/**
 * Callback ของ Category กับ GroupCategory ตอนกดที่ view รวมไปถึง Article ด้วยในตัว
 */
interface CategoryClickListener : ArticleClickListener {
    /**
     * Also inherits onArticleClick, so one listener handles both category and article taps.
     */
    fun onCategoryClick(item: TopChartCategoryItem)
}
