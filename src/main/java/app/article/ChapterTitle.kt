/*
 * fullTitle joins the title and subtitle with one space, so "A" and "B" give "A B".
 */
package app.article

class ChapterTitle(
  val chapterGuid: String,
  private val chapterTitle: String,
  private val chapterSubtitle: String
) {
  val fullTitle: String
    get() = "$chapterTitle $chapterSubtitle"
}
