/*
 * Dialogs the article detail screen can show. Only ShowFullScreenError carries a retry flag. The
 * other two carry just a message.
 */
package com.dorvoza.readawrite.ui.reader.detail

sealed class ArticleDetailDialog {
    data class ShowFullScreenError(val message: String, val canRetry: Boolean) : ArticleDetailDialog()

    data class WaitingIdCardDialog(val message: String) : ArticleDetailDialog()
    data class ShowVerifyIdCardDialog(val message: String) : ArticleDetailDialog()
}
