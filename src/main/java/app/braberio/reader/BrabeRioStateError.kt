package app.braberio.reader

/**
 * Tag used when loading failed.
 */
object BrabeRioStateError : BrabeRioViewModelTag()
