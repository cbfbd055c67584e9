package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/** Log-in with an email (or user name) and password; the answer is a UserLoginData. */
class UserRemoteLoginRequest(val email: String,
                             val password: String,
                             val device_id: String,
                             val device_name: String) : BaseRequest()
