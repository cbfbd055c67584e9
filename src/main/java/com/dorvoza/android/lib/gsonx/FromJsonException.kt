package com.dorvoza.android.lib.gsonx

/** An exception thrown when an error occurs during the deserialization/parsing of JSON */
class FromJsonException(json: String, ex: Throwable) : JsonParseException("Error Parsing '$json'", ex)
