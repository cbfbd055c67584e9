/*
 * Sort settings that default to "date" in "desc" order; both are mutable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi

class Sort {
    var by: String = "date"
    var type: String = "desc"
}
