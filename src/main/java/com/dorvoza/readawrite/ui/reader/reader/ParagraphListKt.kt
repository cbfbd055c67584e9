/*
 * Tells whether any paragraph has a positive word count, treating null as zero.
 */
package com.dorvoza.readawrite.ui.reader.reader

fun List<ReaderViewParagraphData>.hasWordCount() = any { (it.wordCount ?: 0) > 0 }
