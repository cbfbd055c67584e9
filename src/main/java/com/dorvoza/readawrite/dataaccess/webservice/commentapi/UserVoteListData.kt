/*
 * Holds a title edition's rating count and its summed score as plain integers.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

/**
 * This is not a data class, so two instances are never equal by value.
 */
class UserVoteListData(
    val title_edition_rating_count: Int,
    val title_edition_rating_total_score: Int
)
