/*
 * Wraps each article in a card state, and every card receives the same selectedPosition as its
 * state.
 */
package app.store.item

import com.dorvoza.readawrite.business.articles.model.Article

fun List<Article>.mapArticles(selectedPosition: Int): List<ArticleViewModelState> {
    return map { article ->
        ArticleViewModelState(article, selectedPosition)
    }
}
