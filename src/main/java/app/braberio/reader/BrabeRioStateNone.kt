package app.braberio.reader

/**
 * Tag used when no special state applies.
 */
object BrabeRioStateNone : BrabeRioViewModelTag()
