package app.braberio.message

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Entries spoken by a character, adding that character to the base id.
 */
sealed class BrabeRioMessage : BrabeRioDescription() {
    abstract val character: ChatCharacter

    abstract val align: BrabeRioMessageAlign

    companion object
}
