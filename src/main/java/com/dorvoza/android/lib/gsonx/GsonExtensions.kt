/*
 * Adds toJson to every non-null value and hands the serialization to GsonUtil.
 */
package com.dorvoza.android.lib.gsonx

fun Any.toJson(): String = GsonUtil.toJson(this)
