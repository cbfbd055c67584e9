/*
 * A UserManager.Outcome that holds an Exception in a private field.
 */
package com.dorvoza.readawrite.business.users

class CategoryHost(
    private val e: Exception,
) : UserManager.Outcome
