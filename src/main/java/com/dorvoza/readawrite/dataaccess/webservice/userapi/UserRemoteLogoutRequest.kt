package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/** Ends the session of the given log-in token. */
class UserRemoteLogoutRequest(val token: String) : BaseRequest()
