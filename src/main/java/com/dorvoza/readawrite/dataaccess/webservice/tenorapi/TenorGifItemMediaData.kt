/*
 * Renderings for one result. toBusinessModel reads gif and tinygif, never nanogif.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tenorapi

class TenorGifItemMediaData (val gif : TenorGifItemMediaItemData?,
                             val nanogif : TenorGifItemMediaItemData?,
                             val tinygif : TenorGifItemMediaItemData?) {
}
