package com.dorvoza.android.lib.gsonx

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson that the app's web service, caches and parsers share.
 */
object GsonProvider {
    private val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun getGson(): Gson = gson
}
