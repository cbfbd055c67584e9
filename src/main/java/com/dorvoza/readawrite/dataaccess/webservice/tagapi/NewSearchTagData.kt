/*
 * Holds search results; code in the same module can replace count and tag_list, but other code can
 * only read them.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

class NewSearchTagData {
    var count: Int = 0
        internal set
    var tag_list: List<TagData>? = null
        internal set
}
