/*
 * Filters list items down to visible article detail pages, gives out one lazily created shared
 * cache, and finds an article's pager index by guid.
 */
package com.dorvoza.readawrite.ui.store

import app.article.list.ArticleItem
import app.article.list2.ArticleCardItem
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import app.model3.ArticleDetailPageItem
import app.model3.ListItem2

// Filters
fun List<ListItem2>.filterUnhiddenItems(): List<ArticleDetailPageItem>? {
    // Drops blocked items of three kinds and keeps only article detail pages. It returns null
    // instead of an empty list.
    return asSequence()
        .filterNot { it.isHiddenTagItem() }
        .filterNot { it.isHiddenCollectionItem() }
        .filterNot { it.isHiddenArticleItem() }
        .filterIsInstance<ArticleDetailPageItem>()
        .toList()
        .takeIf { it.isNotEmpty() }
}

private fun ListItem2.isHiddenTagItem(): Boolean {
    return (this is BaseArticleViewModel) && isNotBlocked.not()
}

private fun ListItem2.isHiddenCollectionItem(): Boolean {
    return (this is ArticleItem) && isUnblocked.not()
}

private fun ListItem2.isHiddenArticleItem(): Boolean {
    return (this is ArticleCardItem) && isUnblocked().not()
}

// Store Cache
fun getStoreCache(): StoreCache {
    return cacheInstance
}

/**
 * Built on first use by lazy, which is synchronized by default, so every caller shares one
 * instance.
 */
private val cacheInstance: StoreCache
        by lazy { StoreCache() }

// Article index lookup; falls back to the first position.
fun List<ArticleDetailPageItem>.indexOfArticle(article: ArticleDetailPageItem): Int {
    return indexOfArticleGuid(guid = article.article?.articleGuid)
}

fun List<ArticleDetailPageItem>.indexOfArticleGuid(guid: String?): Int {
    // A null or blank guid, or one that is not found, gives 0 instead of -1, so the result is
    // never negative, even for an empty list.
    if (guid.isNullOrBlank()) return 0

    return indexOfFirst { it.article?.articleGuid == guid }
        .takeIf { it > -1 } ?: 0
}
