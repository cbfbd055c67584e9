/*
 * Lets the reader view report to its host: loaded paragraph ids and paragraph pages, selection and
 * page changes, loading state, errors, and requests to show menus or chat letters. The host in
 * turn answers a few queries, such as the current paragraph index and whether reading mode is on.
 */
package com.dorvoza.readawrite.ui.reader.reader

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount

interface ReaderViewCallback {
    fun showParagraphMenu(paragraphTop: Int, paragraphBottom: Int, paragraphLeft: Int, paragraphRight: Int)
    fun getCurrentParagraphIndex(): Int?

    fun onParagraphIdsLoaded(paragraphIdList: List<String>, chapterGuid: String)

    /**
     * page is the page number the response belongs to, and response may be null.
     */
    fun onParagraphsLoaded(
            response: ReaderViewParagraphResponse?,
            chapterGuid: String,
            page: Int
    )

    /**
     * The text indices mark the selected range within the paragraph at paragraphIndex.
     */
    fun onSelectionChanged(paragraphIndex: Int, startTextIndex: Int, endTextIndex: Int, commentIndex: Int?)

    fun onChapterChanged()

    fun onPageSelected(page: Int)

    fun onLoadingChanged(isLoading: Boolean)

    fun onErrorMessage(message: String)

    fun onSpeedChangeRequested()

    fun onRetryClicked()

    fun showChatLetter(chatLetter: ChatLetter)

    fun onReaderLoaded()

    fun onReaderViewAttached(view: ReaderView)

    fun isReadingMode(): Boolean

    fun updateCommentCount(paragraphIndex: Int, commentCount: Int)

    fun onEmojisUpdated(paragraphIndex: Int, emojis: List<EmojiCount>)

    fun hideProgress()

    fun setBookmarkVisible(visible: Boolean)

    fun onPageScrollEnd()
}
