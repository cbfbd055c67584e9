/*
 * Holds a publisher id and a commenter id, plus that commenter's name and image URL.
 */
package com.dorvoza.readawrite.business.comments.model

data class BlockUser(
    val publisherId: Int,
    val userIdCommenter: Int,
    val displayName: String,
    val imageProfileUrl: String
)
