/*
 * Rewrites HTML chat content so that each div.letterContent becomes an empty div whose letter
 * fields are kept as JSON in a data-letter attribute. parseLetter turns that JSON back into a
 * ChatLetter.
 */
package app.binding.adapters

import app.utils.Logger2
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.articles.model.LetterTemplates
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

object LetterContentExtractor {

  /**
   * Returns the trimmed text of the first descendant with the given class, or null if there is
   * none.
   */
  private fun extractLetterValue(element: Element, key: String): String? {
    return element.selectFirst(".$key")
      ?.text()
      ?.trim()
  }

  private fun buildLetter(element: Element): ChatLetter {
    // A type that is missing or not a number becomes null, and LetterTemplates.coverOf then
    // decides the stored type.
    val type = extractLetterValue(element, "letter-type")?.toIntOrNull()

    return ChatLetter(
      type = LetterTemplates.coverOf(type).type,
      recipientName = extractLetterValue(element, "letter-recipient-name"),
      senderName = extractLetterValue(element, "letter-sender-name"),
      content = extractLetterValue(element, "letter-message"),
      recipientAddress = extractLetterValue(element, "letter-recipient-address"),
      senderAddress = extractLetterValue(element, "letter-sender-address")
    )
  }

  fun extractLetterContent(content: String): String {
    // A quick substring test avoids parsing content that cannot hold a letter. The selector below
    // makes the real check.
    if (!content.contains("letterContent")) return content

    val document = Jsoup.parse(content)
    val letters = document.select("div.letterContent")
    // The input is returned unchanged, so content without letter divs keeps its original markup
    // instead of Jsoup's re-serialized form.
    if (letters.isEmpty()) return content

    letters.forEach { element ->
      val letter = buildLetter(element)
      val json = GsonHelper.toJson(letter)
      // The element's children are cleared; the element stays in the document and its data is kept
      // in the attribute.
      element.empty()

      element.attr("data-letter", json)
    }

    val headHtml = document.head()
      .html()

    val bodyHtml = document.body()
      .html()

    // Jsoup always builds a head and a body. The head is kept only when it has content, and the
    // html and doctype wrappers are dropped.
    return if (headHtml.isNotBlank()) {
      "<head>$headHtml</head>$bodyHtml"
    } else {
      bodyHtml
    }
  }

  /**
   * Null or empty input gives null. Malformed JSON is logged and also gives null.
   */
  fun parseLetter(json: String?): ChatLetter? = try {
    if (json.isNullOrEmpty()) {
      null
    } else {
      GsonHelper.fromJson(json, ChatLetter::class.java)
    }
  } catch (e: Exception) {
    Logger2.logCheckMessage("LetterContentExtractor parse failed : ${e.message}")
    null
  }
}
