/*
 * Gives the response code 50 a name as a compile-time constant.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

object UserDeleteRatingInArticleResponseCode {
    const val ALREADY_UNLIKED = 50
}
