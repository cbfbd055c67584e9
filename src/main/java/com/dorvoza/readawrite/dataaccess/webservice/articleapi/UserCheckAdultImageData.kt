/*
 * Response holding two integer values, adult_img and racy_img, from an image check.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class UserCheckAdultImageData(
    val adult_img: Int,
    val racy_img: Int
)
