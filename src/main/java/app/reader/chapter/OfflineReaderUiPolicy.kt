/*
 * Decides which reader features to show from two inputs: whether reading is offline, and the
 * reader mode. Offline, every can check is false and showOfflineMessage is true. Online, preview
 * and download also exclude a preview chapter, while comments and rating need ReaderChapter mode.
 * Equality and hashing cover both inputs, so two policies built from the same values are equal.
 */
package app.reader.chapter

import com.dorvoza.readawrite.ui.reader.chapter.ReaderModeType

class OfflineReaderUiPolicy(
    private val isOfflineRead: Boolean,
    private val readerModeType: ReaderModeType
) {
    private val isPreviewChapter: Boolean
        get() = readerModeType is ReaderModeType.PreviewChapter
    private val isReaderChapter: Boolean
        get() = readerModeType is ReaderModeType.ReaderChapter

    fun isOnline() = !isOfflineRead

    fun canShowPreview() = !isOfflineRead && !isPreviewChapter

    fun canShowChapterList() = !isOfflineRead

    fun isOfflineRead() = isOfflineRead

    fun showOfflineMessage() = isOfflineRead

    fun canDownloadChapter() = !isOfflineRead && !isPreviewChapter

    fun canShowComments() = !isOfflineRead && isReaderChapter

    fun canShowRating() = !isOfflineRead && isReaderChapter

    fun canShowShare() = !isOfflineRead

    fun canSync() = !isOfflineRead

    fun canRead() = !isOfflineRead

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineReaderUiPolicy) return false

        if (isOfflineRead != other.isOfflineRead) return false
        if (readerModeType != other.readerModeType) return false

        return true
    }

    override fun hashCode() = 31 * isOfflineRead.hashCode() + readerModeType.hashCode()

    override fun toString() = "OfflineReaderUiPolicy(isOfflineRead=$isOfflineRead" +
        ", readerModeType=$readerModeType)"
}
