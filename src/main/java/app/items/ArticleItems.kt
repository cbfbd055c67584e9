/*
 * Maps a nullable article list to list rows, and null gives an empty list.
 */
package app.items

import com.dorvoza.readawrite.business.articles.model.Article

fun toListItems(articles: List<Article>?): List<ArticleListItem> = articles?.map { ArticleListItem(it, it.isHideRating) } ?: emptyList()
