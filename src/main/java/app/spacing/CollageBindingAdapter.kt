@file:JvmName("CollageBindingAdapter")

package app.spacing

import com.dorvoza.readawrite.ui.view.RawDynamicCollageView

/**
 * Sets the images data list into RawDynamicCollageView, an empty list when none is given
 */

fun bindImages(view: RawDynamicCollageView, list: List<String>?) {
    // A null list clears the collage rather than leaving the previous images in place.
    view.setImages(list ?: emptyList())
}
