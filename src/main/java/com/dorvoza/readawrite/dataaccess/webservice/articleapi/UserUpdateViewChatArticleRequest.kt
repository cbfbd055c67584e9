/*
 * Carries a token, device_id and ArticleUpdateViewChat list; through @JvmOverloads, Java callers
 * may leave out save_history (0), or both it and the list (empty).
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserUpdateViewChatArticleRequest @JvmOverloads constructor(
    val token: String?,
    val article_data_list: List<ArticleUpdateViewChat> = emptyList(),
    val device_id: String,
    val save_history: Int = 0
) : BaseRequest()
