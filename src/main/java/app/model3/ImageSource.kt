/*
 * An image comes from one of three places: a network URL, a drawable resource, or a local URI
 * string.
 */
package app.model3

import androidx.annotation.DrawableRes

sealed class ImageSource {
    data class NetworkImageSource(val url: String) : ImageSource()

    data class LocalResourceImageSource(@DrawableRes val resId: Int) : ImageSource()

    data class LocalUriImageSource(val uri: String) : ImageSource()
}
