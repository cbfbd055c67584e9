/*
 * A suspending callable that returns a chapter fetch state and its chapter, unchanged, as one
 * Pair.
 */
package reader.chapter.presenter

import com.dorvoza.readawrite.business.articles.ChapterFetchState
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

class ChapterInfoPairing {
    suspend operator fun invoke(info: ChapterFetchState, chapter: ArticleChapter): Pair<ChapterFetchState, ArticleChapter> = Pair(info, chapter)
}
