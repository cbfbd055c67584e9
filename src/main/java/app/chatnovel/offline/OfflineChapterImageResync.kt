/*
 * Asks for one chapter's images to be resynced to newContentImageEdition, as built by
 * OfflineRequestFactory.createChapterImageResync.
 */
package app.chatnovel.offline

data class OfflineChapterImageResync(
    private val chapterGuid: String,
    private val articleGuid: String,
    private val contentType: Int,
    private val newContentImageEdition: Int,
) {
    fun chapterGuid(): String = chapterGuid

    fun articleGuid(): String = articleGuid

    fun contentType(): Int = contentType

    fun newContentImageEdition(): Int = newContentImageEdition
}
