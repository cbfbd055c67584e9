package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import s7.c_2

/**
 * Unlike the snake_case models, these properties are camelCase. The c_2 annotations carry the JSON
 * key names, so a rename must keep each annotation. Every flag is a nullable Boolean, so an absent
 * key gives null, not false.
 */
class PublisherGetArticleInitialSettingModel {
    class Data(@c_2("allow_copy_content") val allowCopyContent: Boolean?,
               @c_2("allow_anon_comment") val allowAnonComment: Boolean?,
               @c_2("allow_comment") val allowComment: Boolean?,
               @c_2("allow_sticker") val allowSticker: Boolean?,
               @c_2("allow_tts") val allowTts: Boolean?,
               @c_2("allow_offline") val allowOffline: Boolean?,
               @c_2("check_id_card") val checkIdCard: Boolean?,
               @c_2("check_app") val checkApp: Boolean?,
               @c_2("is_hide_rating") val isHideRating: Boolean?)

    class Request(val token: String) : BaseRequest()
}
