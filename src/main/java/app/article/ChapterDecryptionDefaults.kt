/*
 * Extensions that give any ChapterDecryptionSource a fixed default opt key and download file name.
 */
package app.article

internal fun ChapterDecryptionSource.getDefaultOptKey() = ""
internal fun ChapterDecryptionSource.getDefaultDownloadFileName() = "articlecontents.raw"
