/*
 * Batches several Retrofit calls into one JSON POST to the wrapper endpoint and hands each part of
 * the combined answer back to the callback added with its call. addCall wraps each call with its
 * MultipleRequestCallBack. enqueue then reports success at once when there are no calls, sends a
 * lone call by itself, or builds one request_list entry per call from its api and method query
 * parameters and its own body. Answer entries are matched back to wrappers by request_name, parsed
 * into a ResponseBody and passed through the callback's BaseCallback.onResponse. cancel makes a
 * later enqueue do nothing and cancels a batch already sent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import app.utils.CrashLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MultipleRequestCall {

    /**
     * Reports the batch outcome once. For a single call it reports true right after enqueueing
     * that call, before the call's own answer arrives.
     */
    public interface OnMultipleRequestFinished {
        void multipleRequestFinished(boolean success);
    }

    /**
     * Per-call state. In a batch the original call is never executed; only its request is read,
     * and its callback receives the matched part of the combined answer.
     */
    private static class MultirequestCallWrapper<T> {
        private final String apiName;
        private final MultipleRequestCallBack<T> callback;
        private final Call<ResponseBody<T>> origCall;
        private final String methodName;
        private final Gson gson;

        MultirequestCallWrapper(Call<ResponseBody<T>> origCall, MultipleRequestCallBack<T> callback, Gson gson) {
            this.callback = callback;
            this.origCall = origCall;
            this.gson = gson;
            this.apiName = origCall.request().url().queryParameter("api");
            this.methodName = origCall.request().url().queryParameter("method");
        }

        /**
         * Parses the status and data members separately, so if either is missing that field stays
         * null. A NumberFormatException while reading data becomes a status with
         * JSON_NUMBER_FORMAT_EXCEPTION_STATUS_CODE, which replaces any status parsed above. Other
         * parse errors propagate to the catch in enqueue.
         */
        private ResponseBody<T> convertResponse(Class<T> cls, JsonObject responseObj) {
            ResponseBody<T> result = new ResponseBody<>();
            JsonObject statusObject = responseObj.getAsJsonObject("status");
            if (statusObject != null) {
                result.status = gson.fromJson(statusObject, Status.class);
            }

            JsonObject dataObj = responseObj.getAsJsonObject("data");
            if (dataObj != null) {
                try {
                    result.data = gson.fromJson(dataObj, cls);
                } catch (NumberFormatException e) {
                    Status status = new Status();
                    status.description = "Invalid Json format: " + e.getLocalizedMessage();
                    status.code = Status.JSON_NUMBER_FORMAT_EXCEPTION_STATUS_CODE;
                    status.message = Arrays.toString(e.getStackTrace());
                    result.status = status;
                }
            }
            return result;
        }

        public String getApiName() {
            return apiName;
        }

        public MultipleRequestCallBack<T> getCallback() {
            return callback;
        }

        public String getMethodName() {
            return methodName;
        }

        public Call<ResponseBody<T>> getOrigCall() {
            return origCall;
        }

        /**
         * Builds one request_list entry. Name, api and method go in as quoted strings without
         * escaping, and the original body is inserted unquoted, so that body must itself be JSON.
         * For method m, api A and body {"x":1} the entry is
         * {"request_name":"m","request_input_api":"A","request_input_method":"m","request_input_data":{"x":1}}.
         */
        public String getRequestDataWrapper() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{\"request_name\":\"").append(getRequestName()).append("\",");
            stringBuilder.append("\"request_input_api\":\"").append(this.apiName).append("\",");
            stringBuilder.append("\"request_input_method\":\"").append(this.methodName).append("\",");

            RequestBody requestBody;
            requestBody = this.origCall.request().body();
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
            } catch (IOException e) {
                CrashLog.logException(e);
            }
            String requestString = buffer.readString(Charset.forName("utf8"));
            stringBuilder.append("\"request_input_data\":").append(requestString).append("}");
            return stringBuilder.toString();
        }

        public String getRequestName() {
            // The method name serves as the key for matching answers, so two calls to the same
            // method in one batch share a key and their answers are matched in the order added.
            return methodName;
        }

        public void onFailure(Throwable throwable) {
            if (this.callback != null) {
                this.callback.onFailure(this.origCall, throwable);
            }
        }

        /**
         * The part is wrapped in a successful Retrofit Response built on the batch's raw okhttp
         * response, so its HTTP code and headers are those of the combined call.
         * BaseCallback.onResponse then dispatches on the part's own status. A null part becomes
         * onFailure instead.
         */
        public void onResponse(okhttp3.Response rawResponse, JsonObject responseData) {
            if (this.callback != null) {
                if (responseData != null) {
                    Response<ResponseBody<T>> response = Response.success(
                            convertResponse(this.callback.getResponseDataClass(), responseData), rawResponse);
                    this.callback.onResponse(this.origCall, response);
                } else {
                    this.callback.onFailure(this.origCall, new Exception("No data in response"));
                }
            }
        }
    }

    private final MultiRequestsAPI multipleRequestAPI;
    private final Gson gson;
    /**
     * Keeps calls in the order they were added; that order sets the batch entries and breaks ties
     * when calls share a request name.
     */
    private final List<MultirequestCallWrapper> callList = new ArrayList<>();
    private final Map<String, MultirequestCallWrapper> callMap = new HashMap<>();
    private Call<okhttp3.ResponseBody> rawCall;
    private boolean isCancel = false;

    public MultipleRequestCall(MultiRequestsAPI multipleRequestAPI, Gson gson) {
        this.multipleRequestAPI = multipleRequestAPI;
        this.gson = gson;
    }

    /**
     * Every entry except the last is followed by a comma, and the last by the closing ]}. With
     * three calls, entries 0 and 1 get commas and entry 2 closes the list. An empty list would
     * fail at get(-1), but enqueue only calls this with two or more calls.
     */
    private String createMultipleRequestBody(List<MultirequestCallWrapper> requestList) {
        StringBuilder requestBodyBuilder = new StringBuilder();
        requestBodyBuilder.append("{\"request_mode\":\"para\",");
        requestBodyBuilder.append("\"output_compress_level\":0,");
        requestBodyBuilder.append("\"request_count\":").append(requestList.size()).append(",");
        requestBodyBuilder.append("\"request_list\":[");

        for (int i = 0; i < requestList.size() - 1; i++) {
            requestBodyBuilder.append(requestList.get(i).getRequestDataWrapper()).append(",");
        }

        requestBodyBuilder.append(requestList.get(requestList.size() - 1).getRequestDataWrapper()).append("]}");

        return requestBodyBuilder.toString();
    }

    /**
     * Only records the call; nothing is sent until enqueue. A call with a repeated request name
     * replaces the earlier one in callMap, but both stay in callList.
     */
    public <T> MultipleRequestCall addCall(Call<ResponseBody<T>> call, MultipleRequestCallBack<T> callback) {
        MultirequestCallWrapper<T> callWrapper = new MultirequestCallWrapper<>(call, callback, gson);
        callList.add(callWrapper);
        callMap.put(callWrapper.getRequestName(), callWrapper);
        return this;
    }

    /**
     * The flag makes a later enqueue return at once. Cancelling a sent batch makes Retrofit report
     * it through the onFailure below, failing every wrapper. A lone call that was sent directly is
     * not cancelled, because rawCall stays null on that path.
     */
    void cancel() {
        isCancel = true;
        if (rawCall != null && !rawCall.isCanceled()) {
            rawCall.cancel();
        }
    }
    public void enqueue() {
        enqueue(null);
    }

    boolean isCanceled() {
        return isCancel;
    }

    public void enqueue(OnMultipleRequestFinished callback) {
        if (isCanceled()) {
            return;
        }
        if (callList.size() == 0) {
            if (callback != null) {
                callback.multipleRequestFinished(true);
            }
            return;
        } else if (callList.size() == 1) {
            // A single call skips the wrapper endpoint. Raw types let the wrapper's BaseCallback
            // go straight to the original call, so its answer arrives without the batch envelope.
            MultirequestCallWrapper wrapper = callList.get(0);
            BaseCallback baseCallback = wrapper.getCallback();
            Call<ResponseBody<Object>> call = wrapper.getOrigCall();
            call.enqueue(baseCallback);
            if (callback != null) {
                callback.multipleRequestFinished(true);
            }
            return;
        }

        String requestBodyContent = createMultipleRequestBody(callList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestBodyContent);
        rawCall = multipleRequestAPI.callMultipleRequest(requestBody);
        rawCall.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                for (MultirequestCallWrapper callWrapper : callList) {
                    callWrapper.onFailure(t);
                }
                if (callback != null) {
                    callback.multipleRequestFinished(false);
                }
            }

            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                // Stays false unless the master status has success true, and the finished callback
                // reports this value. A missing success member throws and is handled by the catch
                // below.
                boolean status = false;
                try {
                    okhttp3.ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        String resposeStr = responseBody.string();
                        JsonObject responseObj = new JsonParser().parse(resposeStr).getAsJsonObject();
                        JsonObject masterStatusObj = responseObj.getAsJsonObject("status");
                        if (masterStatusObj != null) {
                            status = masterStatusObj.get("success").getAsBoolean();
                        }

                        if (status) {
                            JsonArray jsonArray = responseObj.getAsJsonArray("request_list");
                            // Each answer takes the first pending wrapper with its name and
                            // removes it. For wrappers m, m, n and answers n, m, m, the n answer
                            // goes to the third wrapper, the first m answer to the first wrapper
                            // and the second m answer to the second. Answers with unknown names
                            // are skipped, and a wrapper with no answer gets no callback.
                            List<MultirequestCallWrapper> pending = new ArrayList<>(callList);
                            for (int i = 0; i < jsonArray.size(); ++i) {
                                JsonObject obj = jsonArray.get(i).getAsJsonObject();
                                String requestName = obj.get("request_name").getAsString();
                                MultirequestCallWrapper callWrapper = null;
                                for (MultirequestCallWrapper candidate : pending) {
                                    if (requestName.equals(candidate.getRequestName())) {
                                        callWrapper = candidate;
                                        break;
                                    }
                                }
                                if (callWrapper != null) {
                                    pending.remove(callWrapper);
                                    JsonElement dataElement = obj.get("request_output_data");
                                    // A missing request_output_data passes null, which the wrapper
                                    // turns into onFailure with the message No data in response.
                                    JsonObject dataObj = dataElement != null ? dataElement.getAsJsonObject() : null;
                                    callWrapper.onResponse(response.raw(), dataObj);
                                }
                            }
                        } else {
                            // On a failed batch every wrapper receives an object holding only the
                            // master status, so each callback sees that status with null data.
                            JsonObject responseData = new JsonObject();
                            responseData.add("status", masterStatusObj);

                            for (MultirequestCallWrapper callWrapper : callList) {
                                callWrapper.onResponse(response.raw(), responseData);
                            }
                        }
                    } else {
                        // Retrofit gives a null body for non-2xx answers, so each wrapper fails
                        // with the HTTP code and status stays false.
                        Exception error = new Exception("HTTP " + response.code());
                        for (MultirequestCallWrapper callWrapper : callList) {
                            callWrapper.onFailure(error);
                        }
                    }
                    if (callback != null) {
                        callback.multipleRequestFinished(status);
                    }
                } catch (Exception e) {
                    CrashLog.logException(e);
                    for (MultirequestCallWrapper callWrapper : callList) {
                        callWrapper.onFailure(e);
                    }
                    if (callback != null) {
                        callback.multipleRequestFinished(false);
                    }
                }
            }
        });
    }
}
