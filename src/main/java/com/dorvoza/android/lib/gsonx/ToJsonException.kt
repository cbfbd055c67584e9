package com.dorvoza.android.lib.gsonx

/** An exception thrown when an error occurs while converting an object to JSON */
class ToJsonException(src: Any, ex: Throwable) : JsonParseException("Error Converting '${src.javaClass.simpleName}'", ex)
