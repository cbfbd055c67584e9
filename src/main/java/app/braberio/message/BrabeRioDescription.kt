package app.braberio.message

/**
 * Common base for chapter entries; every entry carries an integer id.
 */
sealed class BrabeRioDescription {
    abstract val id: Int

    companion object
}
