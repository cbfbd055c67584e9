/*
 * Holds two image URLs of an upload together with its unpromoted-cover type.
 */
package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType

data class ImageUpload(val imageUrl1X : String, val imageUrl2X : String, val type: UnPromotedCoverType)
