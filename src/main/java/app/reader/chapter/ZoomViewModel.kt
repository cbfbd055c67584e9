/*
 * Drives the image zoom screen. setInitialData picks the starting state: the original view,
 * loading, or error. updateVisibility copies each ZoomState into four observable booleans, so
 * exactly one is on at a time. Close, reload and save go out as one-shot events. setInitialData
 * should run first, because the two lazy URL checks read initialData once and keep that result.
 */
package app.reader.chapter

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.reader.chapter.ZoomState.CoverState
import app.reader.chapter.ZoomState.ErrorState
import app.reader.chapter.ZoomState.LoadingState
import app.reader.chapter.ZoomState.OriginalState
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData

class ZoomViewModel : ViewModel() {

    /**
     * Set only by setInitialData; the lazy checks below capture it the first time they are read.
     */
    private var initialData: ZoomActivityInitialData? = null

    // Property
    val showLoading = ObservableBoolean(false)
    val showError = ObservableBoolean(false)
    val showCover = ObservableBoolean(false)
    val showOriginal = ObservableBoolean(false)
    // Event
    val closeEvent = SingleLiveEvent<Boolean>()
    val imageUrl = SingleLiveEvent<String>()
    val reloadEvent = SingleLiveEvent<Boolean>()
    val saveEvent = SingleLiveEvent<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    val zoomUrl = SingleLiveEvent<String>()
    val placeholder = SingleLiveEvent<Drawable?>()

    /**
     * Lazy, so the first read fixes the result. A later setInitialData with a different URL does
     * not recompute it.
     */
    private val isUnPromoted by lazy {
        UnPromotedCoverType.isUnPromotedUrl(initialData?.imageUrl ?: "")
    }
    private val isValidUrl by lazy {
        URLUtil.isValidUrl(initialData?.imageUrl)
    }

    /**
     * Switches to the loading state before publishing the URL, so the view shows loading while it
     * fetches the image.
     */
    private fun loadImage() {
        updateVisibility(LoadingState)
        imageUrl.value = initialData?.imageUrl
    }

    /**
     * All four flags are written together from one state, so switching from error to cover clears
     * the error flag.
     */
    private fun updateVisibility(zoomState: ZoomState) {
        showLoading.set(zoomState.isLoadingVisible)
        showError.set(zoomState.isErrorVisible)
        showCover.set(zoomState.isCoverVisible)
        showOriginal.set(zoomState.isOriginalVisible)
    }

    /**
     * Loads only when no state has been set yet. After setInitialData one flag is always on, so
     * init then does nothing, and a second init never restarts loading.
     */
    fun init() {
        if (!showLoading.get() && !showError.get() && !showCover.get() && !showOriginal.get()) {
            loadImage()
        }
    }

    fun close() {
        closeEvent.value = true
    }

    fun reload() {
        reloadEvent.value = true

        // Only an explicit false blocks the reload. reloadEvent has already fired, and a null
        // initialData passes this check and posts a null zoomUrl.
        if (initialData?.isCanDownloadImage == false) {
            errorMessage.value = UiHelper.getString(R.string.error_failure_download_image)
            return
        }

        zoomUrl.value = initialData?.imageUrl
    }

    fun showErrorState() {
        updateVisibility(ErrorState)
    }

    /**
     * A null resource keeps the previously posted placeholder, but the screen still switches to
     * the cover state.
     */
    fun setPlaceholder(resource: Drawable?) {
        if (resource != null) {
            placeholder.value = resource
        }
        updateVisibility(CoverState)
    }

    fun save() {
        // Uses the lazily cached check. If save runs before setInitialData, the result is computed
        // from a missing initialData and kept for later calls.
        if (!isValidUrl) {
            return
        }
        saveEvent.value = true
    }

    fun setInitialData(data: ZoomActivityInitialData?) {
        this.initialData = data
        // Checked in this order: unpromoted or forced censoring shows the original; otherwise a
        // valid URL starts loading; anything else shows the error state.
        if (isUnPromoted || data?.forceCensorContent == true) {
            updateVisibility(OriginalState)
        } else {
            if (isValidUrl) {
                loadImage()
            } else {
                updateVisibility(ErrorState)
            }
        }
    }
}
