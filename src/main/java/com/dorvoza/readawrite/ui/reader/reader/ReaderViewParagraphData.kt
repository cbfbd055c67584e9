/*
 * Layout measurements for one paragraph, all nullable, with lineHeight kept as a string.
 */
package com.dorvoza.readawrite.ui.reader.reader

class ReaderViewParagraphData(
    val tag: String?,
    val id: String?,
    val contentWidth: Float?,
    val contentHeight: Float?,
    val lineCount: Float?,

    val contentTop: Float?,
    val contentLeft: Float?,

    val lineHeight: String?,
    val wordCount: Int?,
)
