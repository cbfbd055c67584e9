/*
 * Classifies one error entry as a limit error from its domain or reason.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeSearchErrorItem(
    val domain: String?,
    val reason: String?,
    val message: String?,
    val extendedHelp: String?
) {
    /**
     * Any single matching domain or reason suffices; null fields fail every comparison and yield
     * false.
     */
    fun isExceededLimit(): Boolean {
        if (this.domain == "usageLimits") {
            return true
        }
        if (this.domain == "youtube.quota") {
            return true
        }
        if (this.reason == "quotaExceeded") {
            return true
        }
        if (this.reason == "rateLimitExceeded") {
            return true
        }

        return false
    }
}
