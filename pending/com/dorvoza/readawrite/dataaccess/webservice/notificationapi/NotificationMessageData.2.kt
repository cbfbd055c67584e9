package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.BrabeRioCharacter
import com.dorvoza.android.lib.gsonx.JsonParseException

/**
 * Returns null for a missing key or any non-string value; numbers are not converted.
 */
fun Map<String, Any?>.getString(key: String): String? {
    return (this[key] as? String)
}

/**
 * Accepts numeric strings and numbers; fractional values truncate toward zero, so 2.9 gives 2.
 */
fun Map<String, Any?>.getInt(key: String): Int? {
    val value = this[key]
    return when (value) {
        is String -> value.toIntOrNull()
        is Int -> value
        is Float -> value.toInt()
        is Double -> value.toInt()
        else -> null
    }
}

fun Map<String, Any?>.getBoolean(key: String): Boolean? {
    // Only 1 counts as true; 0, 2 or "true" give false, and unparseable input gives null.
    return getInt(key)?.let { it == 1 }
}

// Non-map values are parsed from their string form as JSON; parse failures yield null.
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.getMap(key: String): Map<String, Any?>? {
    val value = this[key]
    return if (value is Map<*, *>) {
        value as Map<String, Any?>
    } else {
        (value?.toString())?.let {
            try {
                BrabeRioCharacter.fromJson<Map<String, Any?>>(
                    it,
                    object : TypeToken<Map<String, Any?>>() {}.type,
                )
            } catch (e: JsonParseException) {
                null
            }
        }
    }
}

/**
 * Missing key, null map or non-numeric value all collapse to 0.
 */
fun Map<String, Any?>?.optInt(key: String): Int = (this?.getInt(key)) ?: 0

/**
 * A missing key or null map yields the text "null", not an empty string.
 */
fun Map<String, Any?>?.optString(key: String): String = this?.get(key).toString()
