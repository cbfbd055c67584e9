/*
 * Bundles purchased article chapters and a list of invalid article ids into one pair.
 */
package app.mypurchase

import com.dorvoza.readawrite.business.articles.model.ArticleChapterPurchased

private fun createPair(
    articleChapters: List<ArticleChapterPurchased>,
    invalidArticleIds: List<String>
): kotlin.Pair<List<ArticleChapterPurchased>, List<String>> =
    kotlin.Pair(articleChapters, invalidArticleIds)
