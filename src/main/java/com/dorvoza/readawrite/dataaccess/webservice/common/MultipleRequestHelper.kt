/*
 * Batches several Retrofit calls into one JSON request sent through MultiRequestsAPI, then splits
 * the combined reply back into one result per input call. executeMultipleRequests drops null
 * entries and runs a lone call directly. Otherwise it keys each call by its "method" query
 * parameter, builds the batch body with createMultipleRequestBody and enqueues it inside a
 * cancellable coroutine. The reply's overall status decides between a single failure and
 * per-request parsing by parseSuccessfulResponses, whose map is read back by the same key so
 * results line up with the caller's positions.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.dorvoza.android.lib.gsonx.GsonProvider
import com.dorvoza.readawrite.dataaccess.webservice.await
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.nio.charset.Charset
import kotlin.coroutines.resume
import kotlin.reflect.KClass

/**
 * Each entry reuses the call's api and method query parameters and uses the method name as
 * request_name, which is the key responses are matched back by.
 */
private fun <T : Any> createMultipleRequestBody(callInfoList: List<CallInfo<T>>): String {
    val requestList = callInfoList.joinToString(",") {
        val callRequest = it.originalCall.request()

        val inputApi = callRequest.url.queryParameter("api")
        val method = callRequest.url.queryParameter("method")

        val requestBuffer = okio.Buffer()
        callRequest.body?.writeTo(requestBuffer)
        // The call's body bytes are decoded as UTF-8 and spliced in unquoted, so they land in the
        // batch as raw JSON rather than as a string.
        val requestBufferString = requestBuffer.readString(Charset.forName("utf8"))

        """
        {
          "request_name": "$method",
          "request_input_api": "$inputApi",
          "request_input_method": "$method",
          "request_input_data": $requestBufferString
        }
        """.trimIndent()
    }

    return """
    {
      "request_mode": "para",
      "output_compress_level": 0,
      "request_count": ${callInfoList.count()},
      "request_list": [$requestList]
    }
    """.trimIndent()
}

/**
 * Builds a map from request_name to either a success holding the parsed data or a failure holding
 * the mapped error paired with whatever data the same entry carried.
 */
private fun <T : Any> parseSuccessfulResponses(
    responseList: JsonArray,
    requestMap: Map<String, CallInfo<T>>,
    gson: Gson
): Map<String, Result<Pair<ApiError, T?>, T?>> {
    return mutableMapOf<String, Result<Pair<ApiError, T?>, T?>>().apply {
        responseList.forEach { response ->
            val responseBody = response.asJsonObject

            // Get the request name & request info using request name
            val requestName = responseBody.get("request_name").asString
            // Entries whose name matches no sent request are skipped rather than failing the whole
            // batch.
            val requestInfo = requestMap[requestName] ?: return@forEach

            // Get the output data and parse the response
            val outputData = responseBody.getAsJsonObject("request_output_data")
            val status = outputData?.getAsJsonObject("status")
            // A missing output object, status or success flag counts as a failure.
            val success = status?.get("success")?.asBoolean ?: false

            val response = when (success) {
                true -> {
                    // success response => parse as result data
                    val dataBody = outputData!!.getAsJsonObject("data")
                    success(gson.fromJson(dataBody, requestInfo.responseClass.java))
                }
                else -> {
                    // error response => parse status as error and data as result data
                    val dataBody = outputData?.getAsJsonObject("data")
                    // An absent status falls back to code 0 with no message before it is mapped to
                    // an ApiError.
                    val status = status?.let { gson.fromJson(it, Status::class.java) } ?: Status(0, null)

                    failure(
                        status.parseToGenericWebServiceFailure() to gson.fromJson(dataBody, requestInfo.responseClass.java)
                    )
                }
            }

            put(requestName, response)
        }
    }
}

/**
 * Returns a list the same length as responseClassList, where slot i is null for a null input or
 * for a call whose method has no entry in the reply, and otherwise holds that call's result;
 * transport, HTTP and batch-level errors yield one overall failure instead.
 */
suspend fun <T : Any> executeMultipleRequests(api: MultiRequestsAPI, vararg responseClassList: Pair<Call<*>, KClass<out T>>?): Result<ApiError, List<Result<Pair<ApiError, T?>, T?>?>> {
    val gson = GsonProvider.getGson()
    val responseClassMap = responseClassList.filterNotNull()

    // If the list is empty just return a list with same size as the input list of all null
    if (responseClassMap.isEmpty())
        // For example, three null inputs give success([null, null, null]) without any network
        // call.
        return success(List(responseClassList.size) { null })

    // If the size is 1, we just execute normally and return the result
    if (responseClassMap.size == 1) {
        val firstCall = responseClassMap.first().first as Call<ResponseBody<T>>
        // A failure that carries no error is reported as NoConnection.
        val result = firstCall.await().mapFailure { (error, data) -> (error ?: ApiError.NoConnection) to data }

        return success(responseClassList.map {
            // Only the slot equal to the single non-null pair gets the result; the others stay
            // null.
            if (it == responseClassMap.first()) result else null
        })
    }

    // If size is greater than 1, create combined Request
    val requestMap = responseClassMap.associate {
        // Throws if a call has no method query parameter, since that name is the only link between
        // request and response.
        val methodName = it.first.request().url.queryParameter("method")!!
        methodName to CallInfo(it.first, it.second)
    }
    val requestList = requestMap.values.toList()

    val requestString = createMultipleRequestBody(requestList)

    val requestBody = requestString
        .toRequestBody("application/json".toMediaType())

    val call = api.callMultipleRequest(requestBody)

    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }

        call.enqueue(object : Callback<okhttp3.ResponseBody> {
            override fun onFailure(call: Call<okhttp3.ResponseBody>, t: Throwable) {
                // Network exceptions such as timeouts are mapped to a base status before becoming
                // an ApiError.
                val error = NetworkUtils.getBaseErrorStatusFromThrowable(t)

                continuation.resume(
                    failure(error.parseToGenericWebServiceFailure())
                )
            }

            override fun onResponse(call: Call<okhttp3.ResponseBody>, response: Response<okhttp3.ResponseBody>) {
                if (!response.isSuccessful) {
                    val baseError = NetworkUtils.getBaseErrorStatusFromHTTPErrorCode(response.code())
                    continuation.resume(failure(baseError.parseToGenericWebServiceFailure()))
                    return
                }

                // Any failure while reading or parsing the body is reported as an error result
                try {
                    val rawResponseBody = response.body()
                    val responseString = rawResponseBody?.string()
                        ?: throw IllegalStateException("Empty response body")
                    val jsonBody = JsonParser.parseString(responseString).asJsonObject

                    // check the status of overall request
                    val status = jsonBody.getAsJsonObject("status")
                    // This is the batch-level flag; per-request failures are still reported inside
                    // request_list.
                    val success = status?.get("success")?.asBoolean ?: false

                    // The error code is read as a string and becomes 0 when absent or not numeric,
                    // and description is preferred over message.
                    if (!success) {
                        // overall request failed => map its status to an error
                        val statusBody = Status(
                            status?.get("code")?.asString?.toIntOrNull() ?: 0,
                            if (status != null) status.get("description")?.asString ?: status.get("message")?.asString else null
                        )

                        continuation.resume(failure(statusBody.parseToGenericWebServiceFailure()))
                        return
                    }

                    // Get the request list array
                    val requestListResponseArray = jsonBody.getAsJsonArray("request_list")

                    // Parse all responses
                    val responseMap = parseSuccessfulResponses(requestListResponseArray!!, requestMap, gson!!)

                    // Sorted response by input order
                    val sortedResponseList = responseClassList.map {
                        // Lookup by method name restores the caller's order, whatever order the
                        // server returned the entries in.
                        if (it == null) null
                        else responseMap[it.first.request().url.queryParameter("method")!!]
                    }

                    continuation.resume(
                        success(sortedResponseList)
                    )
                } catch (ex: Exception) {
                    // Any exception while reading or parsing, including a missing request_list, is
                    // reported as a failure mapped from that exception.
                    continuation.resume(failure(NetworkUtils.getBaseErrorStatusFromThrowable(ex).parseToGenericWebServiceFailure()))
                }
            }
        })
    }
}
