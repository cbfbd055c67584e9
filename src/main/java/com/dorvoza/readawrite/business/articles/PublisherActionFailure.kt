/*
 * Failure outcomes for publisher actions: an unknown case, or one carrying a message.
 */
package com.dorvoza.readawrite.business.articles

sealed class PublisherActionFailure {
    object Unknown : PublisherActionFailure()
    data class OtherFailure(val message: String) : PublisherActionFailure()
}
