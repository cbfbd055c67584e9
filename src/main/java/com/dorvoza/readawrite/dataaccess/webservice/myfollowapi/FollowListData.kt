/*
 * Pairs a list of followed authors with a list of publishers, each empty unless supplied.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi

import myfollow.AuthorData2
import myfollow.PublisherInfo2

class FollowListData(val authors: List<AuthorData2> = emptyList(),
                     val publishers: List<PublisherInfo2> = emptyList()) {
}
