package com.dorvoza.android.lib.gsonx

/** Base exception for errors while converting objects to or from JSON */
open class JsonParseException : java.lang.RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, ex: Throwable) : super(message, ex)
    /**
     * The no-argument form leaves both message and cause null.
     */
    constructor()
}
