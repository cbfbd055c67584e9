/*
 * Callbacks from the comment dialog back to its host: opening an article and choosing a sticker.
 */
package app.writecomment

import com.dorvoza.readawrite.business.comments.model.Sticker

interface WriteCommentListener{
    fun openArticle(isOffline: Boolean, articleGuid: String, chapterGuid: String?)
    fun selectSticker(sticker: Sticker)
}
