/*
 * Pulls the first tagged section out of stored markup: each public method hands its own tag
 * pattern to one shared matcher, which gives null for null input, no match or empty content.
 */
package app.articles.usecase

import java.util.regex.Pattern

object HtmlContentParser {
  fun extractArticleContent(text: String?): String? {
    return extractGroup(text, "<article><content>(.+?)</content></article>")
  }

  @JvmStatic
  fun extractChapterContent(text: String?): String? {
    return extractGroup(text, "<chapter><content>(.+?)</content></chapter>")
  }

  /** The chapter's end credit, kept beside its content in the chapter file. */
  @JvmStatic
  fun extractEndCredit(text: String?): String? {
    return extractGroup(text, "<endcredit>(.+?)</endcredit>")
  }

  @JvmStatic
  fun extractTalkContent(text: String?): String? {
    return extractGroup(text, "<talkcontent>(.+?)</talkcontent>")
  }

  private fun extractGroup(text: String?, regex: String): String? {
    return try {
      val pattern = Pattern.compile(regex, Pattern.DOTALL)
      // DOTALL lets content span lines; when find() fails, group(1) throws and the catch turns
      // that into null.
      pattern.matcher(text ?: return null).run {
        find()
        group(1)
      }
    } catch (e: Exception) {
      null
    }
  }
}
