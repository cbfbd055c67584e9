/*
 * Thumbnail size presets, each pairing a label string with an integer size.
 */
package app.analytics

enum class ThumbnailSize(val label: String, val size: Int) {
    SMALL("SMALL", 20),
    LARGE("LARGE", 80),
    SMALL_TAG("SMALLTAG", 30)
}
