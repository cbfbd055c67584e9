/*
 * A string value with a type label, used for an article's plain and fan tag edits.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

data class EditTagData(
    val type: String,
    val value: String
)
