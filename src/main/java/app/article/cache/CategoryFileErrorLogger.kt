/*
 * Forwards the category and its error message to the callback's onErrorMessage.
 */
package app.article.cache

import app.article.CategoryCacheInfo

fun categoryFileErrorLogger(
    callback: StoreCallback,
    category: CategoryCacheInfo,
    message: String
) {
    callback.onErrorMessage(category, message)
}
