package app.braberio.message

/**
 * Plain text description entry with no character attached.
 */
data class BrabeRioDescriptionMessage(
    override val id: Int,
    val message: String,
) : app.braberio.message.BrabeRioDescription()
