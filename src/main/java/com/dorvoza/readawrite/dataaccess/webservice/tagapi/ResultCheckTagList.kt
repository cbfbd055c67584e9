/*
 * Holds the tag names returned by a name check, split into tag_list and fans_tag_list; both may be
 * null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.google.gson.annotations.SerializedName

class ResultCheckTagList(
    @SerializedName("tag_list")
    val tagList: List<String>?,
    @SerializedName("fans_tag_list")
    val fansTagList: List<String>?
)
