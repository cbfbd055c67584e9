/*
 * Builds a new ReaderView from the view model's chapter info and attaches web touch handling. When
 * a scroll target is pending, it hands the view and that target to the reader holder.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.reader.reader.ReaderView

class SetReaderViewAction(private val fragment: NewChapterReaderViewFragment) : () -> Unit {
    override fun invoke() {
        // The whole step is skipped when the fragment has no context.
        fragment.context?.also {
            // useSelection and isOriginal are always opposite. Only ReaderChapter mode enables
            // selection, and every other mode marks the view as original.
            fragment.readerView = ReaderView(
                context = fragment.getFragmentActivity(),
                source = fragment.chapterViewModel.readerChapterInfo,
                listener = fragment,
                currentIndex = fragment.getCurrentIndex(),
                useSelection = fragment.readerMode is ReaderModeType.ReaderChapter,
                isOriginal = fragment.readerMode !is ReaderModeType.ReaderChapter
            )
            fragment.attachWebTouch()
            // chapterGuid is cleared before setReaderText runs with the pending target.
            fragment.pendingScrollTarget?.let { targetGuid ->
                fragment.chapterGuid = null
                fragment.readerHolder?.setReaderText(
                    fragment.readerView,
                    targetGuid,
                    fragment.chapterViewModel.articleAction
                )
            }
        }
    }
}
