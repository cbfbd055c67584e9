package app.braberio.message

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Text chat message; isTyping is nullable, so callers must handle a missing value.
 */
data class TextMessage(
    override val id: Int,
    override val character: BrabeRioCharacter,
    override val align: BrabeRioMessageAlign,
    val message: String,
    val isTyping: Float?,
) : BrabeRioMessage() {

    private val isVisible: Boolean = true
}
