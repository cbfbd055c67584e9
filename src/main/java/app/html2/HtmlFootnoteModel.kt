/*
 * Mutable footnote record whose indices default to -1 and strings to empty until filled.
 */
package app.html2

data class HtmlFootnoteModel (
    var type: HtmlFootnoteType = HtmlFootnoteType.CONTENT_TYPE,
    var id: String = "",
    var href: String = "",
    var content: String = "",
    var contentIndex: Int = -1,
    var footnoteIndex: Int = -1,
    var isContent: Boolean = false,
)
