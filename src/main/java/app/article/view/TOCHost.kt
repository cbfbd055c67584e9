/*
 * Callbacks through which a parent fragment receives the dialog's dismissal requests and chapter
 * picks.
 */
package app.article.view

import com.dorvoza.readawrite.business.articles.model.ArticleChapter

interface TOCHost {
    fun onDismissRequested()

    fun onChapterSelected(chapter: ArticleChapter)
}
