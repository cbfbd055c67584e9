/*
 * Lists the article sort orders, each pairing a string resource for display with a fixed label
 * string.
 */
package app.article.display

import com.dorvoza.readawrite.R

enum class ArticleSortOrder(val resId: Int, val label: String) {
    ARTICLE_ORDER(resId = R.string.article_order, label = "article_order"),
    FIRST_PUBLISHED_DATE(resId = R.string.first_published_date, label = "first_published_date")
}
