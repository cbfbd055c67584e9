package app.braberio.reader

/**
 * Tag that carries a chapter name.
 */
class ChapterBrabeRioState(private val chapterName: String) : BrabeRioViewModelTag()
