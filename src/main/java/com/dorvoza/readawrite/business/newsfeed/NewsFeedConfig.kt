package com.dorvoza.readawrite.business.newsfeed

/**
 * The news feed's settings. [defaultStatus] is the status the feed has before anything is
 * published (and what is stored for a user who has seen nothing): a status equal to it loads no
 * content.
 */
class NewsFeedConfig private constructor() {
    val defaultStatus: String = "0"

    companion object {
        @JvmStatic
        val instance = NewsFeedConfig()
    }
}
