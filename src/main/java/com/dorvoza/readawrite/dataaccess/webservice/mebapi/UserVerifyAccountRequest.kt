package com.dorvoza.readawrite.dataaccess.webservice.mebapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * JvmOverloads adds an overload without is_hash_password for Java callers; Kotlin callers must
 * name google_id_token to rely on that parameter's default of 1.
 */
data class UserVerifyAccountRequest @JvmOverloads constructor(
    val token: String,
    val password: String?,
    val facebook_token: String?,
    val line_access_token: String?,
    val code: String?,
    val id_token: String?,
    val is_hash_password: Int = 1,
    val google_id_token: String?
) : BaseRequest()
