package app.article

import androidx.databinding.ObservableBoolean

/**
 * A list screen with a loading row and a retry row as its layout binds it, and the taps on the
 * retry row and on the image.
 */
interface ArticleUiModel {
    val loadingState: ObservableBoolean

    val retryState: ObservableBoolean

    fun onRetryClicked()

    fun onImageClicked()
}
