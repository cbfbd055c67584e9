package app.utils

import com.dorvoza.readawrite.dataaccess.webservice.donateapi.UserGetPublisherTopSupporterList

/**
 * The supporters of a top-supporter list that can be shown: present and named by a user id.
 */
fun List<UserGetPublisherTopSupporterList.Data.Supporter?>?.filterPublishedSupporters(): List<UserGetPublisherTopSupporterList.Data.Supporter> =
    orEmpty().filterNotNull().filter { it.user_id != null }
