/*
 * Holds one frame's identifiers, edition number, title, type and description.
 */
package app.velrino

data class FrameProfile(
    val thumbnailFrameEdition: Int,
    val frameId: Int,
    val frameTitle: String,
    val frameType: String,
    val frameDescription: String
)
