/*
 * Holds a chapter's ids and derives its kind from the species plus a variant code; title, subtitle
 * and enabled stay private and unused here.
 */
package app.article

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

class ChapterInfo(
  val articleGuid: String,
  val chapterGuid: String,
  private val chapterTitle: String,
  private val chapterSubtitle: String,
  private val articleSpecies: ArticleSpecies,
  private val variant: Int,
  private val enabled: Boolean
) {
  /**
   * True only for CARTOON with variant 1, so CARTOON with variant 0 gives false.
   */
  val isCartoonSingleChapter: Boolean
    get() = ArticleSpecies.CARTOON == articleSpecies && variant == 1

  val isChatDraft: Boolean
    get() = ArticleSpecies.CHAT == articleSpecies && variant == 0

  val isChatArchived: Boolean
    get() = ArticleSpecies.CHAT == articleSpecies && variant == 2

  /**
   * FICTION or NONFICTION count as text whatever the variant.
   */
  val isTextArticle: Boolean
    get() = ArticleSpecies.FICTION == articleSpecies || ArticleSpecies.NONFICTION == articleSpecies
}
