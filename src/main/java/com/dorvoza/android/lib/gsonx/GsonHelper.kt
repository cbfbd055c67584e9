package com.dorvoza.android.lib.gsonx

import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/**
 * JSON to and from objects with the app's shared Gson. A null or empty text throws
 * [FromJsonWithEmptyOrNullException], one that does not parse [FromJsonException], an object that
 * does not convert [ToJsonException].
 */
object GsonHelper {
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = parse(json) { GsonProvider.getGson().fromJson(json, type) }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = parse(json) { GsonProvider.getGson().fromJson<T>(json, type) }

    @JvmStatic
    fun <T> fromJsonType(json: String?, type: Type): T? = fromJson(json, type)

    @JvmStatic
    fun <T> parseJson(json: String?, type: Type): T? = fromJson(json, type)

    @JvmStatic
    fun toJson(src: Any): String = try {
        GsonProvider.getGson().toJson(src)
    } catch (e: Exception) {
        throw ToJsonException(src, e)
    }

    /** Like [toJson], with the fields that hold null written out as null. */
    @JvmStatic
    fun toJSONStrWithNonSerialized(src: Any): String = try {
        GsonBuilder().serializeNulls().create().toJson(src)
    } catch (e: Exception) {
        throw ToJsonException(src, e)
    }

    private inline fun <T> parse(json: String?, block: () -> T?): T? {
        if (json.isNullOrEmpty()) throw FromJsonWithEmptyOrNullException()
        return try {
            block()
        } catch (e: Exception) {
            throw FromJsonException(json, e)
        }
    }
}

/**
 * The conversion to JSON that `Any.toJson()` uses.
 */
object GsonUtil {
    @JvmStatic
    fun toJson(src: Any): String = GsonHelper.toJson(src)
}
