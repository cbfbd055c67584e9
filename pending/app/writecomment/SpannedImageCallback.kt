package app.writecomment

import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import wd.SpannedImageListener

/**
 * Routes image events from rendered comment text to the presenter's view.
 */
class SpannedImageCallback(private val presenter: CommentItemPresenterImpl) : SpannedImageListener {
    /**
     * Image load failures are ignored.
     */
    override fun onLoadFailed(code: Int) {
    }

    override fun onZoomUrl(url: String?) {
        // A null url is ignored in both zoom callbacks.
        url?.let {
            val initialData = ZoomActivityInitialData(url, true)
            presenter.view.openZoomImage(initialData)
        }
    }

    override fun onServerMessage(message: String) {
        presenter.view.showMessage(message)
    }

    override fun onZoomClick(url: String?) {
        url?.let { presenter.view.openUrl(url) }
    }
}
