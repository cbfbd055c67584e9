package com.dorvoza.readawrite.dataaccess.webservice.common

import Gf.b_2

/**
 * Pairs a call with the class its response should be parsed into.
 */
private data class CallInfo<out T>(val originalCall: b_2<*>, val responseClass: te.b_2<out T>)
