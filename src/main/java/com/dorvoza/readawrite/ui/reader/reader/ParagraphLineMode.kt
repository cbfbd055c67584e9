/*
 * Line count modes that are stored by label and restored with fromLabel.
 */
package com.dorvoza.readawrite.ui.reader.reader

/** Paragraph line size mode.*/
enum class ParagraphLineMode(val lineCount: Int, val label: String) {
    ONE_LINE(1, "oneLine"),
    TWO_LINE(2, "twoLine"),
    THREE_LINE(3, "threeLine"),
    PARAGRAPH_LINE(99, "paragraph_Line"),
    /**
     * NONE has the same count as ONE_LINE, so lineCount alone can't tell them apart.
     */
    NONE(1, "none"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive. A null or unknown label falls back to ONE_LINE.
         */
        fun fromLabel(str: String?) = when (str) {
            ONE_LINE.label -> ONE_LINE
            TWO_LINE.label -> TWO_LINE
            THREE_LINE.label -> THREE_LINE
            PARAGRAPH_LINE.label -> PARAGRAPH_LINE
            NONE.label -> NONE
            else -> ONE_LINE
        }
    }

}
