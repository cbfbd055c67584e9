package app.author

import app.reader.detail.MessageSendState

/**
 * The donation order list's handler: a row's click opens its order detail page, and the list's
 * refresh, empty and cancel buttons.
 */
interface AuthorInfo {
    fun openOrderDetailUrl(donateOrderDetailType: MessageSendState, orderDetailId: Int)
    fun onRefresh()
    fun onEmpty()
    fun onCancelled()
}
