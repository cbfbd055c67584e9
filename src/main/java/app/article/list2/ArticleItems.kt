/*
 * Maps each article to an ArticleCardItem sharing one allowInSetting flag, in order.
 */
package app.article.list2

import com.dorvoza.readawrite.business.articles.model.Article

fun List<Article>.toArticleItems(allowInSetting: Boolean) = map {
    ArticleCardItem(
        article = it,
        allowInSetting,
    )
}
