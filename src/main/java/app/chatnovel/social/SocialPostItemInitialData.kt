/*
 * Initial state for a social post item: whether unpromoted items are allowed in the setting, plus
 * upload and error flags. These flags default to false and can be read only through the getter
 * functions.
 */
package app.chatnovel.social

data class SocialPostItemInitialData(
        val allowUnpromotedInSetting: Boolean,
        private val isUploadingProfileImage: Boolean = false,
        private val isUploadingContentImage: Boolean = false,
        private val isProfileImageError: Boolean = false,
        private val isNameError: Boolean = false,
        private val isDescriptionError: Boolean = false,
        private val isImageError: Boolean = false,
) {

    fun getIsImageErrorFlag() = isImageError
    fun getIsDescriptionErrorFlag() = isDescriptionError
    fun getIsNameErrorFlag() = isNameError

    fun getIsProfileImageErrorFlag() = isProfileImageError

    fun getIsUploadingContentImageFlag() = isUploadingContentImage

    fun getIsUploadingProfileImageFlag() = isUploadingProfileImage
}
