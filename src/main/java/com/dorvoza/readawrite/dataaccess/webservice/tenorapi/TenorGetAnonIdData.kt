/*
 * Response body of the anonid call. Either id field may be set.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tenorapi

class TenorGetAnonIdData (val anon_id : String?, val anonId: String?)
