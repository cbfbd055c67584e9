package app.reader.chapter

/** The title that the reader's header shows for the chapter being read. */
data class ChapterTitleModel(val title: String)
