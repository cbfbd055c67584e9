/*
 * Bundles an id, a NewCacheType, an optional ArticleSpecies and a nullable flag into one value.
 */
package app.article.cache

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType

/**
 * This is not a data class, so two keys with equal fields are not equal by default. category
 * defaults to null, but flag has no default and must always be passed.
 */
class CacheKey(
    val id: Int,
    val cacheType: NewCacheType,
    val category: ArticleSpecies? = null,
    val flag: Boolean?
)
