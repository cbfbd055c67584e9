/*
 * Receives loaded tag data and the loading state of a tag request.
 */
package app.search

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

interface TagListener {

    fun setTags(tags: List<TagData>)
    fun setTagLoading(isLoading: Boolean)
}
