/*
 * Lets a block expose its HTML block type so callers can branch on it.
 */
package app.html

import app.html2.HtmlBlockType

interface BlockTyped {
  val type: HtmlBlockType
}
