/*
 * Callbacks for the start of loading, page changes with an optional smooth scroll, and chapter
 * selection.
 */
package app.article.view

import com.dorvoza.readawrite.business.articles.model.ArticleChapter

interface ChapterListener {
    fun onLoadStart()

    fun onPageChanged(index: Int, smooth: Boolean)

    fun onChapterSelected(chapter: ArticleChapter)
}
