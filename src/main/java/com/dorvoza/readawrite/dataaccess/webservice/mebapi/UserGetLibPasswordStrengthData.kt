/*
 * A request with no fields beyond BaseRequest, and a response holding a single url.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetLibPasswordStrengthData {
    class Request : BaseRequest()

    class Data(val url: String)
}
