/*
 * Carries one profile save request: null or false fields mean that part is left untouched.
 */
package app.velrino

import android.net.Uri

data class SaveEditInfoPublisherData(
    val showTrophy: Boolean? = null,
    val pageAddress: String? = null,
    val editProfilePage: EditProfilePageData? = null,
    val imageProfileUri: Uri? = null,
    val imageCoverUri: Uri? = null,
    val deleteImageProfile: Boolean = false,
)
