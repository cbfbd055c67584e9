package reader.chapter.presenter

/**
 * The handler that the article list and home content layouts are bound to; the chapter reader's
 * view is one. The layouts only hold it and call nothing on it.
 */
interface ArticleHandler
