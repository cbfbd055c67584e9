/*
 * The payload of userSearchUserTrophy; mapToTrophyBusinessModels maps a null trophy_list to an
 * empty list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.trophyapi

class UserSearchUserTrophyData(
    val trophy_count: Int?,
    val trophy_list : List<TrophyData>?
)
