/*
 * Receives loaded tags with a count, or a failure as an error code, message and Throwable.
 */
package app.articles.search

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

interface SearchTagCallback {
    fun onTagsLoaded(tags: List<TagData>, count: Int)
    fun onFailure(errorCode: Int, errorMessage: String, error: Throwable)
}
