package app.braberio.message

/**
 * Keeps raw data for entries of a kind this model does not handle.
 */
data class BrabeRioDescriptionUnsupported(
    override val id: Int,
    val data: String,
) : app.braberio.message.BrabeRioDescription()
