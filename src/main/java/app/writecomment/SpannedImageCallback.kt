/*
 * Routes actions from a comment's rendered text to the presenter's view: a link click with a URL
 * opens a zoomed image, a text click opens the URL, and messages are shown.
 */
package app.writecomment

import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import app.spanned.CachedItem

class SpannedImageCallback(private val presenter: CommentItemPresenterImpl) : CachedItem.CachedItemListener {
    /**
     * Position changes are ignored.
     */
    override fun onPositionChanged(code: Int) {
    }

    override fun onLinkClicked(url: String?) {
        url?.let {
            val initialData = ZoomActivityInitialData(url, true)
            presenter.view.openZoomImage(initialData)
        }
    }

    override fun onShowMessage(message: String) {
        presenter.view.showMessage(message)
    }

    override fun onTextClicked(url: String?) {
        url?.let { presenter.view.openUrl(url) }
    }
}
