/*
 * Wraps two ArticleItem lists into a Pair through a private helper, keeping order: the first
 * argument becomes first.
 */
package app.article.util

import app.article.list.ArticleItem

fun pairOf(list: List<ArticleItem>, list2: List<ArticleItem>): Pair<List<ArticleItem>, List<ArticleItem>> {
    return createPair(list, list2)
}

private fun createPair(list: List<ArticleItem>, list2: List<ArticleItem>): Pair<List<ArticleItem>, List<ArticleItem>> {
    return Pair(list, list2)
}
