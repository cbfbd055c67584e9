/*
 * Holds a nullable list of paragraph measurements.
 */
package com.dorvoza.readawrite.ui.reader.reader

class ReaderViewParagraphResponse(val data: List<ReaderViewParagraphData>?)
