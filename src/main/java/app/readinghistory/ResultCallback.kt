/*
 * Callback that receives a single ArticleDetailItem through onResultReceived.
 */
package app.readinghistory

import app.articlelist4.ArticleDetailItem

interface ResultCallback {
    fun onResultReceived(result: ArticleDetailItem)
}
