/*
 * Request body for deleting one list, identified by the token and a non-null list guid.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserDeleteListRequest(val token: String, val list_guid: String) : BaseRequest() {

}
