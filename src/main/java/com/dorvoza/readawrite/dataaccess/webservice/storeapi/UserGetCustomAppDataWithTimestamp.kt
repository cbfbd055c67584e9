/*
 * Pairs UserGetCustomAppData with a Long timestamp that the caller supplies.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi

class UserGetCustomAppDataWithTimestamp(val data: UserGetCustomAppData, val timestamp: Long)
