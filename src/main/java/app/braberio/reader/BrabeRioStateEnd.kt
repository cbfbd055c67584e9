package app.braberio.reader

/**
 * Tag used at the end of the content.
 */
object BrabeRioStateEnd : BrabeRioViewModelTag()
