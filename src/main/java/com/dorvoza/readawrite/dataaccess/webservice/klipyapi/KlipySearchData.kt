/*
 * Top-level response envelope; the list of items sits at data.data.
 */
package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

class KlipySearchData(
    val result: Boolean?,
    val data: KlipySearchDataContent?
)
