/*
 * Callback with a single method, invoked when a retry is requested.
 */
package app.article.view

interface RetryListener {
    fun onRetry()
}
