/*
 * Holds the reader's bindable UI state: loading, toolbar visibility, playback speed and line-mode
 * labels, and an auto-scroll highlight timer. It also stores each chapter's paragraph ids as pages
 * of five, keyed by chapter guid, and answers page lookups against them. Reads go to the primary
 * or secondary data set depending on useSecondaryPages. runAutoScroll counts minProgress up to
 * maxProgress, then advances currentLine and hands control to one of its callbacks. Every change
 * of isPlaying swaps the play icon through a callback registered in init, and reset cancels the
 * jobs and drops all stored pages.
 */
package com.dorvoza.readawrite.ui.reader.reader

import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.utils.UiHelper

class ReaderSettingsViewModel {

    // Controls

    val isLoading = ObservableBoolean(false)

    var showControls = true

    val showToolbar = ObservableBoolean(true)

    /**
     * Cancelled both when loading starts and when it finishes.
     */
    var paragraphJob: Job? = null

    var pageJob: Job? = null

    /**
     * runAutoScroll raises this by one per tick until it reaches maxProgress, and each tick lasts
     * 100 ms at 1x speed.
     */
    val minProgress = ObservableInt(0)

    val maxProgress = ObservableInt(0)

    /**
     * Starts as "-". During auto-scroll it shows the remaining ticks divided by ten, so 45 ticks
     * left shows 4.
     */
    val placeholderText = ObservableField<String>("-")

    val hasAnnotations: Boolean = false

    /**
     * Chooses which of each chapter's two data sets getParagraphs and hasPageContent read.
     */
    var useSecondaryPages: Boolean = false

    var seekProgress: Float = 0f

    var currentPage: Int = 0

    /**
     * False when the chapter is unknown, the page is null or absent, or its data is not loaded
     * yet, because storeParagraphPages starts every page empty.
     */
    fun hasPageContent(chapterGuid: String, page: Int?): Boolean {
        val paragraphs = getPageData(chapterGuid)?.selectPageParagraphs(useSecondaryPages)?.get(page)
        return !paragraphs.isNullOrEmpty()
    }

    fun finishLoading() {
        isLoading.set(false)
        cancelParagraphJob()
    }

    fun hasPage(chapterGuid: String, page: Int): Boolean {
        val paragraphs = getPageData(chapterGuid)
        // With 3 stored pages, page 0 to 2 return true and 3 returns false; an unknown chapter
        // counts as 0 pages, so every page returns false.
        return page + 1 <= (paragraphs?.pageCount ?: 0)
    }

    /**
     * Also true after storing an empty id list, because storeParagraphPages stores nothing for it.
     */
    fun isChapterMissing(chapterGuid: String) = chapterPages[chapterGuid] == null

    fun cancelParagraphJob() {
        paragraphJob?.cancel()
    }

    /**
     * One entry per chapter guid; storing a chapter again replaces its entry along with any data
     * already loaded.
     */
    private val chapterPages: MutableMap<String, PageParagraphs> = mutableMapOf()

    // Paragraph ids are split into 1-based pages of five, each starting without loaded data
    fun storeParagraphPages(paragraphIdList: List<String>, chapterGuid: String) {
        if (paragraphIdList.isEmpty())
            return

        // For example, 12 ids give pages 1 to 3 holding 5, 5 and 2 ids.
        val paragraphIdMapPage =
            paragraphIdList.chunked(5).mapIndexed { index, strings -> index + 1 to strings }.toMap()

        val emptyParagraphMapPage = paragraphIdMapPage.map {
            it.key to emptyList<ReaderViewParagraphData>()
        }.toMap()

        chapterPages[chapterGuid] = PageParagraphs(paragraphIdMapPage, emptyParagraphMapPage)
    }

    fun clearChapterPages() {
        chapterPages.clear()
    }

    fun getPageData(chapterGuid: String): PageParagraphs? {
        return chapterPages[chapterGuid]
    }

    // Controls
    fun startLoading() {
        isLoading.set(true)
        cancelParagraphJob()
    }

    // Settings

    val showSettingsPanel = ObservableBoolean(false)

    var fontSizeIndex: Int = 0

    var lineSpacingValue: Float = 0f

    var paragraphIndex: Int = 0

    var scrollPosition: Float = 0f

    // Selection

    var selectedParagraphId = ""

    var chapterIndex = 0

    val isPlaying = ObservableBoolean(true)

    val playIcon = ObservableField<Drawable>(UiHelper.getDrawable(R.drawable.ic_play_circle_filled_white_24dp))

    /**
     * Setting isPlaying inside its own callback does not loop, because ObservableBoolean only
     * notifies when the value changes.
     */
    private fun updatePlayIcon(isPlaying: Boolean) {
        this.isPlaying.set(isPlaying)

        playIcon.set(
            if (isPlaying)
                UiHelper.getDrawable(R.drawable.ic_play_circle_filled_white_24dp)
            else
                UiHelper.getDrawable(R.drawable.ic_play_circle_outline_white_24dp)
        )
    }

    // Binding data

    val speedType = ObservableField(PlaybackSpeed.SPEED_1_00X)

    val speedMultiplier: ObservableFloat = ObservableFloat(PlaybackSpeed.SPEED_1_00X.speedMultiplier)

    val speedLabel = ObservableField<String>(
        formatSpeedLabel(
            PlaybackSpeed.SPEED_1_00X
        )
    )

    /**
     * Whole multipliers drop the decimal, so 2.0 gives "2x" and 1.5 gives "1.5x"; the custom type
     * shows a string resource instead.
     */
    fun formatSpeedLabel(speedButtonType: PlaybackSpeed) =
        if (speedButtonType == PlaybackSpeed.CUSTOM_SPEED) {
            UiHelper.getString(R.string.reader_control_playback_speed_custom)
        } else {
            "${if (speedButtonType.speedMultiplier == speedButtonType.speedMultiplier.toInt().toFloat())
                speedButtonType.speedMultiplier.toInt()
            else
                speedButtonType.speedMultiplier}x"
        }

    val progressValue = ObservableInt(50)

    var marginValue: Float = 0f

    val speedText = ObservableField<String>(
        formatSpeed(
            speedMultiplier.get()
        )
    )

    val lineMode = ObservableField<ParagraphLineMode>(ParagraphLineMode.ONE_LINE)

    val lineCount = ObservableInt(ParagraphLineMode.ONE_LINE.lineCount)

    var speedValue: Float = 0f

    /**
     * Always two decimals, so 1.5 becomes "1.50x"; the default locale decides the decimal
     * separator.
     */
    fun formatSpeed(multiplier: Float) = String.format("%.2f", multiplier) + "x"

    // Line

    val lineModeLabel = ObservableField<String>(buildLineModeLabel())

    /**
     * Also called while lineModeLabel initialises, which only works because lineMode and lineCount
     * are declared above it. A null mode is treated as one line.
     */
    fun buildLineModeLabel() = when (lineMode.get()) {
        null, ParagraphLineMode.ONE_LINE
        -> UiHelper.getString(R.string.reader_control_playback_paragraph_line_mode_one_line, lineCount.get())
        ParagraphLineMode.TWO_LINE, ParagraphLineMode.THREE_LINE
        -> UiHelper.getString(
            R.string.reader_control_playback_paragraph_line_mode_line_count,
            lineCount.get()
        )
        ParagraphLineMode.PARAGRAPH_LINE
        -> UiHelper.getString(R.string.reader_control_playback_paragraph_line_mode_all)
        ParagraphLineMode.NONE
        -> UiHelper.getString(R.string.reader_control_playback_paragraph_line_mode_none)
    }

    /**
     * Returns the 1-based page whose ids contain selectedParagraphId, or null when nothing is
     * selected, the chapter is unknown or no page holds the id.
     */
    fun findParagraphPage(chapterGuid: String): Int? {
        if (selectedParagraphId.isEmpty())
            return null

        val paragraphs = getPageData(chapterGuid)

        paragraphs?.let {
            val result = paragraphs.pageParagraphIds.entries.find { map ->
                map.value.contains(selectedParagraphId)
            }?.key

            return result
        }

        return null
    }

    init {
        isPlaying.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val callback = sender as ObservableBoolean
                updatePlayIcon(callback.get())
            }
        })
    }

    /**
     * Returns an empty list when the chapter, the page or its data is missing.
     */
    fun getParagraphs(
        chapterGuid: String,
        page: Int?,
    ): List<ReaderViewParagraphData> {
        val chapterPages = getPageData(chapterGuid)
        val current =
            chapterPages?.selectPageParagraphs(useSecondaryPages)?.get(page)
                ?: emptyList()
        return current
    }

    // Auto-scroll

    /** Set once auto-scroll has found its start paragraph and begun; cleared by stop and reset. */
    val isAutoScrollStarted = ObservableBoolean(false)

    val isCustomSpeedEditing = ObservableBoolean(false)

    /** Whether auto-scroll starts from the paragraph on screen rather than the selected one. */
    private var startFromCurrentPosition = false

    var scrollJob: Job? = null

    var hideControlsJob: Job? = null

    /** Height of one line of the current paragraph, in content pixels. */
    var lineHeight: Float = 0f

    /** Height of the visible content, in content pixels. */
    var viewportHeight: Float = 0f

    /** Screen pixels per content pixel. */
    var scale: Float = 1f

    /** The first highlighted line of the current paragraph. */
    var currentLine: Int = 0

    /** How many lines the highlight covers. */
    var highlightLineCount: Int = ParagraphLineMode.ONE_LINE.lineCount

    /** How many lines the current paragraph has. */
    var paragraphLineCount: Int = 0

    fun setStartFromCurrentPosition(fromCurrentPosition: Boolean) {
        startFromCurrentPosition = fromCurrentPosition
    }

    fun updateViewportHeight(height: Float) {
        viewportHeight = height
    }

    fun setScrollTarget(position: Float) {
        scrollPosition = position
    }

    fun showControls() {
        // Cancels hideControlsJob first, so nothing it was about to do can undo this change.
        hideControlsJob?.cancel()
        showToolbar.set(true)
    }

    fun hideControls() {
        hideControlsJob?.cancel()
        showToolbar.set(false)
    }

    /** The controls hide by themselves while auto-scroll plays. */
    fun isAutoHideEnabled(): Boolean = isPlaying.get()

    /**
     * Suspends for three seconds, then hides the toolbar; cancelling the coroutine during the
     * delay leaves the toolbar as it is.
     */
    suspend fun hideControlsAfterDelay() {
        delay(CONTROLS_HIDE_DELAY_MILLIS)
        showToolbar.set(false)
    }

    fun setCustomSpeedEditing(isEditing: Boolean) {
        isCustomSpeedEditing.set(isEditing)
    }

    fun onCustomSpeedEditingEnded() {
        speedText.set(formatSpeed(speedMultiplier.get()))
        // Falls back to the 1x label when no speed type is set.
        speedLabel.set(formatSpeedLabel(speedType.get() ?: PlaybackSpeed.SPEED_1_00X))
    }

    /**
     * Counts the highlight down in steps of 100 ms (shortened by the speed multiplier), showing the
     * whole seconds left. Then the highlight moves on by its line count: [onHighlightEnd] while the
     * paragraph has lines left, else [onParagraphEnd]. [onScroll] is not called here: the new
     * highlight position starts its own scroll.
     */
    suspend fun runAutoScroll(
        onScroll: (Float, Int) -> Unit,
        onHighlightEnd: () -> Unit,
        onParagraphEnd: () -> Unit,
    ) {
        // If minProgress already equals or exceeds maxProgress, the loop is skipped and the
        // highlight advances at once.
        while (minProgress.get() < maxProgress.get()) {
            // At 1x a tick is 100 ms and at 2x it is 50 ms. Speeds below 0.1 count as 0.1, which
            // caps a tick at 1 s and avoids division by zero.
            delay((100 / speedMultiplier.get().coerceAtLeast(0.1f)).toLong())
            minProgress.set(minProgress.get() + 1)
            placeholderText.set(((maxProgress.get() - minProgress.get()) / 10).toString())
        }
        currentLine += highlightLineCount
        // Whole-paragraph mode always ends the paragraph. Otherwise, with 5 lines and a highlight
        // of 2, currentLine 2 becomes 4 and stays, while 4 becomes 6 and ends the paragraph.
        if (lineMode.get() != ParagraphLineMode.PARAGRAPH_LINE && currentLine < paragraphLineCount) {
            onHighlightEnd()
        } else {
            onParagraphEnd()
        }
    }

    /** Back to no auto-scroll: nothing started, playing, first page and paragraph, no stored pages. */
    fun reset() {
        scrollJob?.cancel()
        hideControlsJob?.cancel()
        isAutoScrollStarted.set(false)
        // Through the init callback, this also restores the filled play icon if playback was
        // paused.
        isPlaying.set(true)
        isLoading.set(false)
        currentPage = 0
        paragraphIndex = 0
        currentLine = 0
        scrollPosition = 0f
        selectedParagraphId = ""
        clearChapterPages()
    }

    companion object {
        const val LINE_LIMIT = 8
        private const val CONTROLS_HIDE_DELAY_MILLIS = 3000L
    }
}
