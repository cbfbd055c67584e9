/*
 * Forwards reader control callbacks to the view model and the chapter reader view. Seek bar drags
 * set the font size percent, stop the reading session when touch starts and start speed reading
 * when it ends. The chapter callbacks cycle the highlight type and toggle auto scroll. Font
 * settings and reader taps change view visibility, and the font settings path reads the view
 * model's auto scroll state.
 */
package com.dorvoza.readawrite.ui.reader.reader

import android.widget.SeekBar
import app.reader.chapter.ChapterReaderContract
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel

/**
 * Presenter handling the reader control actions.
 */
class ReaderPresenter(private val view: ChapterReaderContract,
                      val viewModel: NewChapterReaderViewModel,
                      val userManager: UserManager): ReaderControlListener {

    /* Reacts to seek bar changes; progress is applied only when made by the user. */
    override val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Changes made in code rather than by the user's drag are ignored, so the font size is
            // not set again.
            if (!fromUser) {
                return
            }
            viewModel.setFontSizePercent(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) =  viewModel.stopReadingSession()
        override fun onStopTrackingTouch(seekBar: SeekBar?) = viewModel.startSpeedReading(userManager)
    }

    override fun onNextChapter() = viewModel.cycleHighlightType(userManager)

    override fun onPreviousChapter() =
        viewModel.toggleAutoScroll()

    override fun onFontSettingsClicked() {
        // The reading progress is hidden only when auto scroll is off.
        if (!viewModel.autoScrollingState.get()) {
            view.setReadingProgressVisible(false)
        }
        view.setBookmarkVisible(true)
        view.hideProgress()
    }

    override fun onDismiss4() = viewModel.saveSpeedSetting(userManager)
    override fun onReaderTapped() {
        view.setBookmarkVisible(false)
        view.onRetryClicked()

        // Auto scroll state is reset before the reading progress is shown again.
        viewModel.resetAutoScrollState()
        view.setReadingProgressVisible(true)
    }
}
