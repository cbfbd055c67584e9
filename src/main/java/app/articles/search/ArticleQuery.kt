package app.articles.search

/**
 * Sealed with three singletons (Default: no order asked for), so a when over it needs no else
 * branch.
 */
sealed interface ArticleQuery {
    object Ascending : ArticleQuery
    object Descending : ArticleQuery
    object Default : ArticleQuery
}
