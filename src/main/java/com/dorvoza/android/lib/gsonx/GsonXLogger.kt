/*
 * logDefault forwards to logMessage with the default tag; @JvmStatic gives Java static calls.
 */
package com.dorvoza.android.lib.gsonx

object GsonXLogger {
    @JvmStatic
    fun logDefault(message: String) {
        logMessage(message = message)
    }

    @JvmStatic
    fun logMessage(tag: String = "GsonXLogger", message: String) {
        // No-op.
    }
}
