/*
 * Response carrying the guid of a newly created list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

class UserCreateListData(val list_guid: String) {
}
