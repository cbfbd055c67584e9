/*
 * Counts from one image retry pass; deferredOwners defaults to 0.
 */
package app.chatnovel.offline

data class OfflineImageRetryResult(
    private val retried: Int,
    private val stillFailed: Int,
    private val deferredOwners: Int = 0,
) {
    fun retried(): Int = retried

    fun stillFailed(): Int = stillFailed

    fun deferredOwners(): Int = deferredOwners
}
