/*
 * Pairs a Retrofit call with the Kotlin class its response should be parsed into.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common

import retrofit2.Call

/**
 * Because T is declared out, a CallInfo<Sub> can be used where a CallInfo<Base> is expected.
 */
internal data class CallInfo<out T : Any>(val originalCall: Call<*>, val responseClass: kotlin.reflect.KClass<out T>)
