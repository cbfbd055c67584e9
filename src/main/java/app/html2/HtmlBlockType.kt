/*
 * Block kinds assigned to parsed HTML models through their type property.
 */
package app.html2

enum class HtmlBlockType {
    START_CONTENT,
    END_CONTENT,
    START_TAG,
    END_TAG,
    TEXT,
    CARTOON,
    START_CONTENT_WITHOUT_NEW_LINE,
    END_CONTENT_WITHOUT_NEW_LINE,
    LETTER
}
