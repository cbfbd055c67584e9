/*
 * Gson-mapped search result holding author_list and publisher_list. Either list is null when its
 * key is absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi

import com.google.gson.annotations.SerializedName

class SearchFollowListData(
        @field:SerializedName("author_list")
        val authorList: List<AuthorData>? = null,
        @field:SerializedName("publisher_list")
        val publisherList: List<PublisherData>? = null) {
    /**
     * This shares the value 6 with the no-following-list code of the article search response.
     */
    companion object {
        const val ERROR_CODE_NOT_FOUND_FOLLOWING_LIST = 6
    }
}
