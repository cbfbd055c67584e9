package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Unlike the snake_case models, these properties are camelCase. The SerializedName annotations carry the JSON
 * key names, so a rename must keep each annotation. Every flag is a nullable Boolean, so an absent
 * key gives null, not false.
 */
class PublisherGetArticleInitialSettingModel {
    class Data(@SerializedName("allow_copy_content") val allowCopyContent: Boolean?,
               @SerializedName("allow_anon_comment") val allowAnonComment: Boolean?,
               @SerializedName("allow_comment") val allowComment: Boolean?,
               @SerializedName("allow_sticker") val allowSticker: Boolean?,
               @SerializedName("allow_tts") val allowTts: Boolean?,
               @SerializedName("allow_offline") val allowOffline: Boolean?,
               @SerializedName("check_id_card") val checkIdCard: Boolean?,
               @SerializedName("check_app") val checkApp: Boolean?,
               @SerializedName("is_hide_rating") val isHideRating: Boolean?)

    class Request(val token: String) : BaseRequest()
}
