/*
 * Declares a callback that receives the index of the paragraph the user selected.
 */
package app.reader.detail

interface ParagraphSelectListener {
    fun onParagraphSelected(paragraphIndex: Int)
}
