/*
 * Holds compile-time switches and helpers that manufacture failures for offline downloads while
 * fault injection is on. Callers ask shouldInjectFault or shouldFailUrlOnce whether to fail, then
 * use the prepared error values from articleTicketFault or the content fetch fault methods. The
 * only mutable state is a concurrent set of URLs that have already failed.
 */
package app.chatnovel.offline

import app.articles.usecase.GetContent
import app.callback3.ApiError
import app.callback3.LoadError
import java.util.concurrent.ConcurrentHashMap

object DebugFaultInjector {
    // Master toggle.
    const val faultInjectionEnabled = false
    const val faultOnlyOnFirstAttempt = true

    // Ticket/content fault switches
    const val articleTicketFaultEnabled = true || faultInjectionEnabled
    const val chapterTicketFaultEnabled = faultInjectionEnabled
    const val articleContentFaultEnabled = faultInjectionEnabled
    const val chapterContentFaultEnabled = faultInjectionEnabled

    // Optional retry fault simulation
    const val retryFaultEnabled = faultInjectionEnabled

    // One-time URL failure injection
    const val failUrlOnceEnabled = faultInjectionEnabled
    /**
     * Shared across threads, and nothing here removes an entry, so each URL fails at most once for
     * the life of the process.
     */
    private val failedUrls: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // Optional forced article ticket error code.
    // Set null to use default exception path.
    val forcedArticleTicketCode: Int? = null

    const val retryLimit: Int = 8

    fun shouldInjectFault(isFirstAttempt: Boolean): Boolean {
        if (!faultInjectionEnabled) return false
        // With the master toggle on, the first attempt always faults, and later attempts fault
        // only when faultOnlyOnFirstAttempt is false.
        return isFirstAttempt || !faultOnlyOnFirstAttempt
    }

    fun shouldFailUrlOnce(url: String): Boolean {
        if (!failUrlOnceEnabled) return false
        // add returns true only for the first caller with a given URL, so callers racing on one
        // URL see a single failure.
        return failedUrls.add(url)
    }

    fun articleTicketFault(): ApiError {
        // A forced code yields ApiFail carrying that code, and null falls back to Unexpected.
        return forcedArticleTicketCode?.let { code ->
            ApiError.ApiFail(
                message = "DEBUG FAULT: forced article ticket failure",
                code = code,
            )
        } ?: ApiError.Unexpected("DEBUG FAULT: forced article ticket failure")
    }

    internal fun articleContentFetchFault(): GetContent.FetchResult {
        return GetContent.FetchResult.GetContentFromServerFail(LoadError.Failed("DEBUG FAULT: forced article content fetch failure"))
    }

    internal fun chapterContentFetchFault(): GetContent.FetchResult {
        return GetContent.FetchResult.GetContentFromServerFail(LoadError.Failed("DEBUG FAULT: forced chapter content fetch failure"))
    }
}
