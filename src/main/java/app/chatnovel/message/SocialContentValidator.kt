/*
 * Checks a post's text and image against the speaking role's rules and returns every problem as
 * flags instead of stopping at the first. Each run step takes the result so far and either copies
 * it with a flag set or passes it on unchanged.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType

object SocialContentValidator {

    fun validate(content: SocialContent, type: Character): SocialContentValidateResult {

        return SocialContentValidateResult().run {
            if (content.content.isBlank()) {
                copy(contentMissing = true)
            } else this
        }.run {
            if (content.content.length > type.maxLength()) {
                copy(exceedContentLength = true)
            } else this
        }.run {
            if (type.requiresContentImage && content.imageContent == null) {
                copy(missingRequiredImage = true)
            } else this
        }.run {
            content.imageContent?.let { image ->
                copy(
                    invalidUnPromotedType = !UnPromotedCoverType.isValidValue(image.unPromotedCoverType),
                    invalidImageUrl = image.imageUrl.isBlank()
                )
            } ?: this
        }
    }

    data class SocialContentValidateResult(
        val contentMissing: Boolean = false,
        val exceedContentLength: Boolean = false,
        val missingRequiredImage: Boolean = false,
        val invalidUnPromotedType: Boolean = false,
        val invalidImageUrl: Boolean = false
    ) {
        /**
         * Only blank text and a missing required image make content invalid, while over-length
         * text and bad image fields are reported but still pass. For example, 300 characters from
         * Narrator exceeds 240 yet stays valid.
         */
        val isValid = !(contentMissing || missingRequiredImage)
    }

    private fun Character.maxLength(): Int {
        // The when has no else, so adding a role to Character will not compile until a limit is
        // chosen here.
        return when (this) {
            Character.Narrator, Character.Supporting -> {
                240
            }
            Character.Partner -> {
                500
            }
        }
    }
}
