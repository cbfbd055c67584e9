/*
 * Runs a timed countdown on the reader settings, then decides whether to stay on the current page
 * or move to the next one. The count runs first, then an index is advanced once, then the current
 * page's line count is compared.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.reader.reader.ReaderSettingsViewModel
import com.dorvoza.readawrite.ui.reader.reader.ReaderViewParagraphData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

// Coroutine: loop that increments timer/progress (ReaderSettingsViewModel)
private class TimeCountCoroutine(
    val reader: ReaderSettingsViewModel,
    val viewModel: NewChapterReaderViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If maxProgress already equals or exceeds minProgress, no delay happens and control goes
        // straight to the page check.
        while (reader.maxProgress.value < reader.minProgress.value) {
            // A larger speedMultiplier shortens each wait, so the countdown runs faster.
            delay((100L / reader.speedMultiplier.value).toLong())
            reader.maxProgress.value = reader.maxProgress.value + 1
            // Shows the remaining gap divided by ten, so the text shrinks as maxProgress climbs
            // toward minProgress.
            reader.placeholderText.value =
                ((reader.minProgress.value - reader.maxProgress.value) / 10).toString()
        }
        // Runs once per invocation, after the countdown ends.
        reader.fontSizeIndex += reader.paragraphIndex // both Int
        // getOrNull yields null when currentPage is out of range, so nothing further happens.
        val pageData: ReaderViewParagraphData? =
            reader.getParagraphs(viewModel.getChapterGuid(), reader.chapterIndex)
                .getOrNull(reader.currentPage)
        pageData?.lineCount?.let {
            // roundToInt throws on NaN.
            val maxIndex = it.roundToInt()
            // Example: fontSizeIndex 3 and lineCount 4.6 round to 5, so the paragraph is updated;
            // at 5 or more the page advances.
            if (reader.fontSizeIndex < maxIndex) viewModel.updateParagraphStatic()
            else viewModel.moveToNextPageRelay()
        }
    }
}
