/*
 * Hands the category to the callback's onResult, as the success notifier does.
 */
package app.article.cache

import app.article.CategoryCacheInfo

internal fun categoryFileFailureNotifier(callback: StoreCallback, it: CategoryCacheInfo) {
    callback.onResult(it)
}
