/*
 * Marks a footnote record as either an index reference or content.
 */
package app.html2

enum class HtmlFootnoteType {
    INDEX_TYPE,
    CONTENT_TYPE
}
