/*
 * Decodes the tag names under can_not_create_tag_list in an edit-tags response; the list may be
 * null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.google.gson.annotations.SerializedName

class PublisherEditArticleTagData(
    @SerializedName("can_not_create_tag_list")
    val canNotCreateTagList: List<String>?
)
