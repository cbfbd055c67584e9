/*
 * A page of search results. next is nullable, but results must be present.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tenorapi

class TenorSearchData (val next : Float?,
                       val results : List<TenorGifItemData>) {
}
