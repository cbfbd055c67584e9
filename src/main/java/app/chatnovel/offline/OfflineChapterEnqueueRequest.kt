/*
 * Carries the chapter guid, content type and order for one offline chapter enqueue.
 */
package app.chatnovel.offline

data class OfflineChapterEnqueueRequest(
    private val chapterGuid: String,
    private val contentType: Int,
    private val chapterOrder: Int,
) {
    fun chapterGuid(): String = chapterGuid

    fun contentType(): Int = contentType

    fun chapterOrder(): Int = chapterOrder
}
