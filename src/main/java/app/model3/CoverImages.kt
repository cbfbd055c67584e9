/*
 * Pairs optional light and dark cover images, each given as an image source or a resource id.
 */
package app.model3

class CoverImages(
    val lightSource: ImageSource?,
    val lightResId: Int?=null,
    val darkSource: ImageSource?=null,
    val darkResId: Int?=null
)
