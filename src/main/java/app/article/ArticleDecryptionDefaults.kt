/*
 * An extension that gives every ArticleDecryptionSource one fixed default opt key.
 */
package app.article

internal fun ArticleDecryptionSource.getDefaultArticleOptKey() = ""
