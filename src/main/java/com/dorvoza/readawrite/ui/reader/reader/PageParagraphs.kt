/*
 * Holds one chapter's paragraph ids by page number, together with two separate mutable maps of
 * paragraph data (a primary and a secondary set) that callers choose between by flag.
 */
package com.dorvoza.readawrite.ui.reader.reader

class PageParagraphs(parIdMapPage: Map<Int, List<String>>, parDataMapPage: Map<Int, List<ReaderViewParagraphData>>) {

    // Cached paragraph data

    private val pageParagraphs: MutableMap<Int, List<ReaderViewParagraphData>> =
        parDataMapPage.toMutableMap()
    /**
     * Its own copy of the input, so writing pages into one set leaves the other set unchanged.
     */
    private val pageParagraphsAlt: MutableMap<Int, List<ReaderViewParagraphData>> =
        parDataMapPage.toMutableMap()

    // Paragraph ids

    val pageParagraphIds: Map<Int, List<String>> = parIdMapPage

    fun selectPageParagraphs(useSecondary: Boolean) = if (useSecondary) pageParagraphsAlt else pageParagraphs

    /**
     * Counts entries in the id map, not in either data set.
     */
    val pageCount = parIdMapPage.size

}
