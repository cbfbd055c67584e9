package app.articles.usecase

/**
 * Purpose: Hold content data and decryption key data in-memory.
 * Input: Optional content string and optional DecryptionKeyData object.
 * Dependencies: GetContent.DecryptionKeyData.
 */
data class FixedContentResult(
  val contentData: String? = null,
  val decryptionKeyData: GetContent.DecryptionKeyData? = null
)
