/*
 * Requests a chapter's paragraph ids. The response holds par_id_list as a single nullable String,
 * along with comment_paragraph_version.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetParIdList {

    /**
     * The plain parameters copied in init act like val constructor properties.
     */
    class Request(token: String?,
                  chapter_guid: String) : BaseRequest() {

        val chapter_guid: String
        val token: String?

        init {
            this.token = token
            this.chapter_guid = chapter_guid
        }
    }

    class Data(val par_id_list: String?,
               val comment_paragraph_version: Int?)
}
