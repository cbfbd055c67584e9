/*
 * Request body pairing a token with a list of ArticleUpdateView entries, which Gson writes under
 * the keys token and article_data_list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

@Keep
class UpdateViewArticleRequest constructor(
    @SerializedName("token") val token: String,
    @SerializedName("article_data_list") val articleDataList: List<ArticleUpdateView>
) : BaseRequest()
