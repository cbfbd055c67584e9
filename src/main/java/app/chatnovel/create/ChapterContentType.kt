/*
 * Sorts a chapter into one of four singleton content kinds, based on the article's species and the
 * chapter's own content-type checks.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

sealed class ChapterContentType {
    object ChatContent : ChapterContentType()
    object NormalContent : ChapterContentType()
    object OtherSpecies : ChapterContentType()
    object UnknownContent : ChapterContentType()

    companion object Factory {
        fun create(chapter: ArticleChapter, articleSpecie: ArticleSpecies): ChapterContentType {
            // Inverted when: the branch matches only if articleSpecie equals CHAT; any other
            // species gives OtherSpecies without looking at the chapter.
            return when (ArticleSpecies.CHAT) {
                articleSpecie -> {
                    when {
                        // The chat check runs first, so a chapter passing both checks is
                        // ChatContent; a CHAT chapter passing neither is UnknownContent.
                        chapter.isContentTypeChat() -> ChatContent
                        chapter.isContentTypeNormal() -> NormalContent
                        else -> UnknownContent
                    }
                }
                else -> OtherSpecies
            }
        }
    }
}
