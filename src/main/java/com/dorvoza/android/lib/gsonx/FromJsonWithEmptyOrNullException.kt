/*
 * Signals a parse attempt on null or empty input, with a fixed message.
 */
package com.dorvoza.android.lib.gsonx

class FromJsonWithEmptyOrNullException : JsonParseException("Try to parse json with null or empty string")
