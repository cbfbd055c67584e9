package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRemoteVerify2FAPasscodeApi {
    data class Request(
        val passcode: String,
        val temp_token: String
    ) : BaseRequest()

    /**
     *  response data has the same shape as UserLoginData
     */
    class Data : UserLoginData()
}
