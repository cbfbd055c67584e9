package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Edit Chapter Request Data
 */
class PublisherEditChapterRequest(
    val token: String,
    val chapter_guid: String,
    val chapter_title: String,
    val chapter_subtitle: String,
    val allow_comment: Int,
    val allow_sticker: Int,
    val allow_anon_comment: Int,
    val is_collaborator: Int?
): BaseRequest()
