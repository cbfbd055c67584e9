/*
 * Pairs parsed HTML blocks, in list order, with their footnotes keyed by string.
 */
package app.html

import app.html2.HtmlBlockModel
import app.html2.HtmlFootnoteModel

data class HtmlModel(
  val htmlBlockModel: List<HtmlBlockModel>,
  val footnoteMap: HashMap<String, HtmlFootnoteModel>
)
