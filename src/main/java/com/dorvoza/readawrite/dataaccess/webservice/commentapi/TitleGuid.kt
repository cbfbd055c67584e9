/*
 * Holds one non-null string in a field named S.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

data class TitleGuid(val S: String)
