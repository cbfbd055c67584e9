package com.dorvoza.readawrite.ui.reader.reader

/**
 * True when every paragraph of a page has been measured: its line count and its height are known,
 * which auto-scroll needs to place the highlight.
 */
fun areParagraphsMeasured(paragraphs: List<ReaderViewParagraphData>): Boolean =
    paragraphs.all { it.lineCount != null && it.contentHeight != null }
