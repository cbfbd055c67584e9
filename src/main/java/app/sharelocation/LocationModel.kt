/*
 * Plain value holder for two image URLs plus a location's name and description.
 */
package app.sharelocation

data class LocationModel(
    val mapImageUrl: String,
    val pinImageUrl: String,
    val locationName: String,
    val locationDescription: String
)
