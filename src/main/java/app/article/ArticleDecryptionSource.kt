/*
 * The URL, guid, opt key and file name needed to decrypt an article.
 */
package app.article

interface ArticleDecryptionSource {
  val downloadFileUrl: String
  val articleGuidForDecryption: String
  val optKeyForDecryption: String
  val downloadFileName: String
}
