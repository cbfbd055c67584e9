package app.articles.search

/**
 * Sealed with two singletons, so a when over it needs no else branch.
 */
sealed interface ArticleQuery {
    object Ascending : ArticleQuery
    object Descending : ArticleQuery
}
