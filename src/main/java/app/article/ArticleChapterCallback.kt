/*
 * Receives the result of loading article chapters: the chapters with an optional total, or an
 * error code, message and throwable.
 */
package app.article

import com.dorvoza.readawrite.business.articles.model.ArticleChapter

interface ArticleChapterCallback {
    fun onSuccess(data: List<ArticleChapter>, total: Int?)
    fun onFailure(code: Int, message: String, throwable: Throwable)
}
