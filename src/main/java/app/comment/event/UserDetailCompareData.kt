/*
 * Groups display name, email and gender; data class equality compares all three.
 */
package app.comment.event

internal data class UserDetailCompareData(
    val displayName: String,
    val email: String,
    val gender: Int
)
