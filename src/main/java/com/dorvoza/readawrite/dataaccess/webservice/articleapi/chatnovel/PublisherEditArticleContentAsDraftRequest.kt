/*
 * Bundles a token, an article guid, optional content strings, word and image counts and a
 * collaborator flag into a BaseRequest subclass.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherEditArticleContentAsDraftRequest @JvmOverloads constructor(
    val token: String,
    val article_guid: String,
    val character_contents: String?,
    val article_contents: String?,
    val draft_word_count: Int?,
    val draft_image_count: Int?,
    val is_collaborator: Int,
    val hash_content: String? = null,
    val yourname_contents: YourNameContentData? = null,
) : BaseRequest()
