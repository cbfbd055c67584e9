/*
 * Holds editable profile fields: display name and social links, each optional.
 */
package app.velrino

data class EditProfilePageData(
    val displayName: String?,
    val facebookAddress: String?,
    val twitterAddress: String?,
)
