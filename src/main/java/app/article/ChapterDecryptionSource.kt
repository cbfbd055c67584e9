/*
 * The URL, guid, opt key and file name needed to decrypt a chapter.
 */
package app.article

interface ChapterDecryptionSource {
  val downloadFileUrl: String
  val chapterGuidForDecryption: String
  val optKeyForDecryption: String
  val downloadFileName: String
}
