/*
 * One Tenor search result. Every field may be absent, and media holds the rendering variants.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tenorapi

class TenorGifItemData (val url : String?,
                        val itemurl : String?,
                        val title: String?,
                        val media: List<TenorGifItemMediaData>?,
                        val id : String?) {
}
