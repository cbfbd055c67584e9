/*
 * Search filter with a mutable value; its type defaults to "all".
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi

class Filter (var value: String){
    var type: String = "all"
}
