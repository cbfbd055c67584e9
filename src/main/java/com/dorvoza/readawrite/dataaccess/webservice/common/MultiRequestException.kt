/*
 * Reports a failed request with its message and an optional JSON status object.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common

import java.io.IOException

import com.google.gson.JsonObject

/**
 * Extending IOException lets this travel through code paths that already catch I/O failures.
 */
class MultiRequestException(message: String, val status: JsonObject?) : IOException(message)
