/*
 * Contract for listing characters, creating touch listeners, and turning a finished gesture into
 * closing the screen or zooming an image.
 */
package app.cover2

import android.view.View
import app.model3.ImageItem

interface CoverZoomPresenter {
    fun close()
    fun reset()
    fun finish()
    fun loadCharacters()

    fun createTouchListener(): View.OnTouchListener
    fun createImageTouchListener(imageModel: ImageItem): View.OnTouchListener
}
