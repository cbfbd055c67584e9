/*
 * Delivers the category to the callback's onResult with no further processing.
 */
package app.article.cache

import app.article.CategoryCacheInfo

internal fun categoryFileSuccessNotifier(callback: StoreCallback, it: CategoryCacheInfo) {
    callback.onResult(it)
}
