/*
 * Callback that receives the TagData of a clicked tag; being a fun interface, it can be given as a
 * lambda.
 */
package app.search

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

fun interface TagClickListener {
    fun onTagClicked(tagData: TagData)
}
