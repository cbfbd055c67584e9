/*
 * Checks a user's name and image against the role's rules and collects every problem as flags.
 * Each run step copies the result with one flag set or passes it on.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType

object SocialUserValidator {

    fun validate(user: SocialUser, type: Character?): UserValidateResult {
        return UserValidateResult().run {
            if (user.name.isBlank()) {
                copy(emptyName = true)
            } else this
        }.run {
            if (user.name.length > 30) {
                copy(exceededNameLength = true)
            } else this
        }.run {
            // A null role never demands an image, so only a role with requiresUserImage can set
            // missingImage.
            if (type?.requiresUserImage == true && user.image == null) {
                copy(missingImage = true)
            } else this
        }.run {
            user.image?.let { image ->
                copy(
                    invalidUnPromotedType = !UnPromotedCoverType.isValidValue(image.unPromotedCoverType),
                    invalidImageUrl = image.imageUrl.isBlank()
                )
            } ?: this
        }
    }

    data class UserValidateResult(
        val emptyName: Boolean = false,
        val exceededNameLength: Boolean = false,
        val missingImage: Boolean = false,
        val invalidImageUrl: Boolean = false,
        val invalidUnPromotedType: Boolean = false
    ) {
        /**
         * Only an empty name or a missing image makes the user invalid. A 31-character name sets
         * exceededNameLength but still passes.
         */
        val isValid: Boolean = !(emptyName || missingImage)
    }
}
