/*
 * Turns Retrofit's callback-based enqueue into suspending calls. Each extension enqueues the call,
 * suspends with suspendCoroutine and resumes the coroutine from inside the callback with a Result.
 * The ResponseBody variants hook BaseCallback's onSuccess, onServerMaintenance and onFailure, and
 * they differ in what each side of the Result carries: the bare data, the raw Status or the whole
 * body. The two plain Call<T> variants use Retrofit's own Callback and map HTTP outcomes and
 * thrown errors to LoadError, while getGenericFailure reads the ApiError back out of await's
 * paired failure.
 */
package com.dorvoza.readawrite.dataaccess.webservice

import app.callback3.ApiError
import app.callback3.LoadError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Success carries only responseBody.data. A failure pairs the ApiError parsed from the Status with
 * the data, and under maintenance that data is null because only a Status is passed in there.
 */
suspend fun <T> Call<ResponseBody<T>>.await(): Result<Pair<ApiError?, T?>, T?> =
        suspendCoroutine {
            enqueue(object : BaseCallback<T>() {
                override fun onSuccess(responseBody: ResponseBody<T>) = it.resume(success(responseBody.data))
                override fun onServerMaintenance(status: Status) = it.resume(failure(parseToGenericWebServiceFailure(status) to null))
                override fun onFailure(responseBody: ResponseBody<T>, throwable: Throwable?) = it.resume(
                        failure(parseToGenericWebServiceFailure(responseBody.status) to responseBody.data)
                )
            })
        }

/**
 * Returns null both on success and on a failure whose pair holds no ApiError, so a null result
 * alone does not prove the call succeeded.
 */
fun <T> Result<Pair<ApiError?, T?>, T?>.getGenericFailure(): ApiError? = failureOrNull()?.first

/**
 * Unlike await, a failure hands back the whole ResponseBody, status and data together, and leaves
 * parsing to the caller; onServerMaintenance is not overridden here.
 */
suspend fun <T> Call<ResponseBody<T>>.awaitFailureWithData(): Result<ResponseBody<T>, T?> =
        suspendCoroutine {
            enqueue(object : BaseCallback<T>() {
                override fun onSuccess(responseBody: ResponseBody<T>) = it.resume(success(responseBody.data))
                override fun onFailure(responseBody: ResponseBody<T>, throwable: Throwable?) = it.resume(failure(responseBody))
            })
        }

/**
 * Send request and wait for response; a failure carries the raw Status,
 * also when the server is under maintenance.
 */
suspend fun <T> Call<ResponseBody<T>>.awaitWithStatus(): Result<Status, T?> =
        suspendCoroutine {
            enqueue(object : BaseCallback<T>() {
                override fun onSuccess(responseBody: ResponseBody<T>) = it.resume(success(responseBody.data))
                override fun onServerMaintenance(status: Status) = it.resume(failure(status))
                override fun onFailure(responseBody: ResponseBody<T>, throwable: Throwable?) = it.resume(failure(responseBody.status))
            })
        }

// Turns every successful response into a "need to update" failure (code 888)
suspend fun <T> Call<ResponseBody<T>>.awaitMockNeedUpdate(): Result<Pair<ApiError?, T?>, T?> =
        suspendCoroutine {
            enqueue(object : BaseCallback<T>() {
                // Even a successful response resumes as a failure, and the body's data is kept as
                // the second half of the pair.
                override fun onSuccess(responseBody: ResponseBody<T>) = it.resume(
                  failure((ApiError.ApiFail(888, "need to update") to responseBody.data))
                )

                override fun onServerMaintenance(status: Status) = it.resume(failure(parseToGenericWebServiceFailure(status) to null))
                override fun onFailure(responseBody: ResponseBody<T>, throwable: Throwable?) = it.resume(
                  failure(parseToGenericWebServiceFailure(responseBody.status) to responseBody.data)
                )
            })
        }

/**
 * Has the same failure side as awaitWithStatus, but success keeps the whole ResponseBody so its
 * status can still be read next to the data.
 */
suspend fun <T> Call<ResponseBody<T>>.awaitSuccessWithStatus(): Result<Status, ResponseBody<T>?> =
        suspendCoroutine {
            enqueue(object : BaseCallback<T>() {
                override fun onSuccess(responseBody: ResponseBody<T>) = it.resume(success(responseBody))
                override fun onServerMaintenance(status: Status) = it.resume(failure(status))
                override fun onFailure(responseBody: ResponseBody<T>, throwable: Throwable?) = it.resume(failure(responseBody.status))
            })
        }

suspend fun <T> Call<T>.awaitWithoutStatus(): Result<LoadError, T?> =
        suspendCoroutine {
            enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>?, response: Response<T>?) = it.resume(
                        response?.let {
                            // isSuccessful covers codes 200 to 299, and a success with a null body
                            // becomes Unspecified. Any other code, for example 404, becomes
                            // HttpError(404), and a null response also falls back to Unspecified.
                            if(response.isSuccessful) response.body()?.let { body -> success(body) } ?: failure(LoadError.Unspecified)
                            else failure(LoadError.HttpError(response.code()))
                        } ?: failure(LoadError.Unspecified))

                // A transport or conversion error is turned into a status by NetworkUtils, and
                // only its description is kept in LoadError.Failed.
                override fun onFailure(call: Call<T>?, throwable: Throwable?) = it.resume(failure(NetworkUtils.getBaseErrorStatusFromThrowable(throwable).let { LoadError.Failed(it.description) }))
            })
        }

suspend fun <T> Call<T>.awaitOriginalResponse(): Result<LoadError, Response<T>> =
        suspendCoroutine {
            enqueue(object : Callback<T> {
                // Every HTTP response, error codes included, resumes as success with the raw
                // Response. Only onFailure yields a LoadError, so callers must check the code
                // themselves.
                override fun onResponse(call: Call<T>, response: Response<T>) = it.resume(success(response))
                override fun onFailure(call: Call<T>, throwable: Throwable) = it.resume(failure(NetworkUtils.getBaseErrorStatusFromThrowable(throwable).let { LoadError.Failed(it.description) }))
            })
        }
