package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.chapter.ChapterTitleModel

/** Header of the reader: title and the way to the article detail. */
interface ArticleDetailPageItemListener {
    fun goToArticleDetail()
    fun updateTitle(model: ChapterTitleModel)
}
