package app.braberio.message

/**
 * Entries spoken by a character, adding that character to the base id.
 */
sealed class BrabeRioMessage : BrabeRioDescription() {
    abstract val character: ChatCharacter

    companion object
}
