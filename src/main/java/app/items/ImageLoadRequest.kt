/*
 * Pairs an image URL with optional GetContent.DecryptionKeyData for loading.
 */
package app.items

import app.articles.usecase.GetContent

class ImageLoadRequest(
    val url: String,
    val loader: GetContent.DecryptionKeyData?
)
