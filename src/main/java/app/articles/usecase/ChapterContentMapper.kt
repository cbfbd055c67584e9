/*
 * Builds ChapterContentData from raw chapter text by wrapping the extracted body in
 * chapter/content tags and keeping the talk content beside it; null input gives null.
 */
package app.articles.usecase

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChapterContentData

/**
 * Parse chapter content and talk content
 */
object ChapterContentMapper {

    @JvmStatic
    fun toChapterContent(text: String?): ChapterContentData? {
        if (text == null) return null
        return ChapterContentData(
            content = "<chapter><content>${HtmlContentParser.extractChapterContent(text)}</content></chapter>",
            talkContent = HtmlContentParser.extractTalkContent(text)
        )
    }
}
