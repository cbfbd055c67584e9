package app.articles.usecase

/**
 * The fetched content of an article or chapter, with the key it was decrypted with; a 4xx answer
 * of the content server gives it empty (no content, no key).
 */
data class ArticleContentResult(
    val content: String? = null,
    val decryptionKey: GetContent.DecryptionKeyData? = null,
)
