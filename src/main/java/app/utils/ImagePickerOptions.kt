package app.utils

/**
 * How a picked image is cropped: a fixed [aspectRatio] (width to height) or none, the largest size
 * of the result in pixels, and whether the crop frame may be dragged freely.
 */
data class ImagePickerOptions(
    val aspectRatio: Pair<Float, Float>? = null,
    val maxResultSize: Pair<Int, Int>? = null,
    val freeStyle: Boolean = false,
)
