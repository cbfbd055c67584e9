package app.article.species

import com.dorvoza.readawrite.business.articles.model.Article

/**
 * Helper to create [Pair] of Article lists
 *
 * @param articles First articles list
 * @param sharedArticles Second articles list
 */
fun toArticlePair(
    articles: List<Article>,
    sharedArticles: List<Article>
): Pair<List<Article>, List<Article>> = articles to sharedArticles
