/*
 * Decides whether an API error means a usage or rate limit was hit.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeSearchError(
    val code: Int?,
    val message: String?,
    val errors: List<YoutubeSearchErrorItem>?
) {
    fun isExceededLimit(): Boolean {
        // A null or non-4xx code gives false; for example, 403 with "Quota exceeded" gives true,
        // and 500 gives false whatever the message.
        return this.code?.takeIf {
            it in 400..499
        }?.let {
            this.message?.takeIf {
                it.contains("exceeded", ignoreCase = true)
            } ?: this.errors?.firstOrNull {
                it.isExceededLimit()
            }
        } != null
    }
}
