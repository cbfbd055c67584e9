/*
 * One rendering's url, preview, size and dims. toBusinessModel reads dims as height, then width.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tenorapi

class TenorGifItemMediaItemData(val url : String?,
                                val preview : String?,
                                val size : Long?,
                                val dims : IntArray?) {
}
