/*
 * Wraps a single PageType in its own key object.
 */
package app.article.cache

import com.dorvoza.readawrite.business.articles.store.model.PageType

/**
 * This is not a data class, so two instances compare by identity, not by their pageType.
 */
class PageTypeKey(
    val pageType: PageType
)
