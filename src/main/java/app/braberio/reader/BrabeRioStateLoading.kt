package app.braberio.reader

/**
 * Tag used while content is loading.
 */
object BrabeRioStateLoading : BrabeRioViewModelTag()
