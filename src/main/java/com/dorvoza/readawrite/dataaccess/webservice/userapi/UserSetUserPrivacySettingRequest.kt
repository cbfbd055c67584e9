/*
 * Request body with a token and five optional Int settings, defaulting to null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserSetUserPrivacySettingRequest @JvmOverloads constructor(
    val token: String,
    val is_allowed_pm: Int? = null,
    val is_show_recommended_article: Int? = null,
    val local_news_letter: Int? = null,
    val is_send_email_donate: Int? = null,
    val is_send_email_meb_coin: Int? = null
) : BaseRequest()
