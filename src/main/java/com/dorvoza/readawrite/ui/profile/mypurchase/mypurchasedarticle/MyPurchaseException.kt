/*
 * An exception carrying an integer error code, passing its optional description and cause to
 * Exception.
 */
package com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle

data class MyPurchaseException(
    val errorCode: Int,
    val description: String?,
    override val cause: Throwable?
) : Exception(description, cause) {

}
