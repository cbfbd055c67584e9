/*
 * Receives events from the reader's on-screen controls and supplies the listener for their seek
 * bar.
 */
package com.dorvoza.readawrite.ui.reader.reader

import android.widget.SeekBar

interface ReaderControlListener {
    fun onReaderTapped()

    fun onDismiss4()

    fun onFontSettingsClicked()

    fun getSeekBarListener(): SeekBar.OnSeekBarChangeListener

    fun onPreviousChapter()

    fun onNextChapter()
}
