/*
 * Holds an article guid together with a new content image edition number.
 */
package app.chatnovel.offline

data class OfflineArticleImageResync(
    val articleGuid: String,
    val newContentImageEdition: Int,
)
