package app.braberio.message

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Animated image message with its own single URL and size, unlike BrabeRioImageMessage.
 */
data class BrabeRioGifMessage(
    override val id: Int,
    override val character: ChatCharacter,
    override val align: BrabeRioMessageAlign,
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
) : BrabeRioMessage()
