package app.article.util

import com.dorvoza.readawrite.dataaccess.webservice.myapi.BookmarkChapterData

/** The answer to a page of the user's bookmarked chapters of one species. */
interface ArticleSpeciesCallback {
    fun onSuccess(totalCount: Int, chapterList: List<BookmarkChapterData>)
    fun onFailure(code: Int, failureDescription: String, e: Throwable)
}
