package app.braberio.message

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Keeps the raw data string of a message with no dedicated type.
 */
data class UnsupportedMessage(
    override val id: Int,
    override val character: BrabeRioCharacter,
    override val align: BrabeRioMessageAlign,
    val data: String,
) : BrabeRioMessage()
