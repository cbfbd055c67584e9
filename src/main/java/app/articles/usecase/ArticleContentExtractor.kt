package app.articles.usecase

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ArticleContentData
import org.jsoup.Jsoup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extracts structured [ArticleContentData] from raw article content strings.
 *
 * Handles both JSON-format and HTML-format content extraction.
 */
object ArticleContentExtractor {

  /**
   * Extract character description text from HTML character content.
   */
  @JvmStatic
  fun extractCharacterText(characterContent: String?): String? {
    if (characterContent == null) return null
    return try {
      // Any parsing error gives null rather than an exception, as does a document with no matching
      // div.
      val characterDiv = Jsoup.parse(characterContent).select("div.character_content").first()
      characterDiv?.html()
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Decode JSON format article content.
   */
  private fun decodeArticleContent(articleContent: String): ArticleContentData? {
    return try {
      // JSON content goes through ChatNovelAlignMapper first; an error in either mapping or
      // parsing gives null.
      val correctHtml = ChatNovelAlignMapper.mapContent(articleContent)
      ChatNovelContentParser.parseArticleContent(correctHtml)
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Extract article content, routing to JSON or HTML path based on [isJSON] flag.
   */
  @JvmStatic
  fun extractArticleContent(articleContent: String?, isJSON: Boolean): ArticleContentData? {
    if (articleContent == null) return null
    return if (isJSON) {
      decodeArticleContent(articleContent)
    } else {
      extractChapterContent(articleContent)
    }
  }

  /**
   * Build content data from HTML: the character list from the character block plus the body text.
   */
  private fun extractChapterContent(chapterContent: String): ArticleContentData? {
    return try {
      // Only the character list is kept from the parsed character block; the body text from the
      // split becomes the fourth field.
      val content = splitIntroAndBody(chapterContent)
      val articleContentData = ChatNovelContentParser.parseArticleContent(content.first)
      val characterList = articleContentData?.character_list
      ArticleContentData(null, null, characterList, content.second)
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Splits HTML content into the character description and the intro or body text.
   */
  fun splitIntroAndBody(content: String): Pair<String?, String?> {
    return try {
      val document = Jsoup.parse(content)
      document.outputSettings().indentAmount(0).prettyPrint(false)
      val contentIntro = document.select("div.intro_content").first()?.html()
      val contentDescription = document.select("div.character_content").first()
      // The body is chosen in order: the intro div, then a content element, then the raw input
      // unless it is blank.
      val contentString = contentIntro ?: let {
        val currentContent = document.select("content").first()?.html()
        if (currentContent == null) {
          if (content.isBlank()) {
            null
          } else {
            content
          }
        } else {
          currentContent
        }
      }
      contentDescription?.html() to contentString
    } catch (e: Throwable) {
      // A parse failure gives two nulls, so callers cannot tell it apart from content that has
      // neither part.
      null to null
    }
  }

  /**
   * Extract article content asynchronously, routing to JSON or HTML path based on [isJSON] flag.
   */
  suspend fun extractContentSuspend(articleContent: String?, isJSON: Boolean): ArticleContentData? {
    // Parsing is moved to the IO dispatcher so callers on the main thread are not blocked.
    return withContext(Dispatchers.IO) {
      extractArticleContent(articleContent, isJSON)
    }
  }
}
