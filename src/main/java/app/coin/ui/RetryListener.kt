/*
 * Single callback through which a view asks its owner to retry.
 */
package app.coin.ui

interface RetryListener {
    fun onRetry()
}
