/*
 * Two mutable maps keyed by Long, holding page states and articles.
 */
package com.dorvoza.readawrite.ui.store

import com.dorvoza.readawrite.business.articles.model.Article

class StoreCache {
    val pageStates: MutableMap<Long, ArticlePageState> = mutableMapOf()

    val articles: MutableMap<Long, Article> = mutableMapOf()
}
