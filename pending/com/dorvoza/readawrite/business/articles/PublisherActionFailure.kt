package com.dorvoza.readawrite.business.articles

/** Why a publisher's change to chapters failed: with the server's message, or for no known reason. */
sealed class PublisherActionFailure {
    object Unknown : PublisherActionFailure()
    data class OtherFailure(val message: String) : PublisherActionFailure()
}
