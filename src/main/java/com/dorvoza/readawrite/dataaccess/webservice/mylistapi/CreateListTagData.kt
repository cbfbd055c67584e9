/*
 * A list tag whose value is typed Any, so its serialized form follows the runtime type passed in.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

class CreateListTagData(val type: String, val value: Any) {
}
