package topchart.callback

import app.article.list.ArticleCardItem

/**
 * Callback ของ Article ตอนกดค้างที่ view
 */
interface ArticleLongClickListener {
    /**
     * Separate from ArticleClickListener, so long-press handling is opt-in.
     */
    fun onArticleLongClick(item: ArticleCardItem)
}
