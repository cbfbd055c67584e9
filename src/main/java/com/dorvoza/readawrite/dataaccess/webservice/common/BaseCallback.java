/*
 * Retrofit callback base that turns every outcome of a call into one of two abstract hooks,
 * onSuccess or onFailure, or into an application event. Transport errors and non-2xx HTTP codes
 * become a ResponseBody with a status built by NetworkUtils and null data. A parsed body is routed
 * by its Status: success, invalid token, a database-failure message, system maintenance, or any
 * other failure. Subclasses implement the two hooks and may override onServerMaintenance.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common;

import app.utils.CrashLog;
import app.utils.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.util.EventBus;

import okhttp3.Request;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.users.UsersUtilsKt;
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnInvalidTokenEvent;
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnReceiveServerMaintenanceResponse;

public abstract class BaseCallback<T> implements Callback<ResponseBody<T>> {
    @Override
    public void onFailure(Call<ResponseBody<T>> call, Throwable t) {
        // A synthetic body is built so subclasses always receive a ResponseBody, even when no HTTP
        // answer arrived.
        ResponseBody<T> responseBody = new ResponseBody<>();
        responseBody.status = NetworkUtils.getBaseErrorStatusFromThrowable(t);
        responseBody.data = null;
        onFailure(responseBody, t);
    }

    @Override
    public void onResponse(Call<ResponseBody<T>> call, Response<ResponseBody<T>> response) {
        if(response.isSuccessful()) {
            // A successful HTTP response with an empty body makes responseBody null, and it is
            // then reported as a failure.
            ResponseBody<T> responseBody = response.body();
            if (responseBody == null) {
                responseBody = new ResponseBody<>();
                responseBody.status = NetworkUtils.getBaseErrorStatusFromHTTPErrorCode(response.code());
                responseBody.data = null;
                onFailure(responseBody, new Throwable(response.code() + " " + response.message()));
                return;
            }
            // The checks run in order, so a status marked success goes to onSuccess even if its
            // code also matches a special code. A null status skips every branch except the last.
            Status status = responseBody.getStatus();
            if (status != null && status.success) {
                onSuccess(responseBody);
            } else if (status != null && status.code == Status.INVALID_TOKEN_STATUS_CODE) {
                sendNonFatalCrashReport(call, "OnInvalidTokenEvent");
                UsersUtilsKt.requireFunction(() -> "OnInvalidTokenEvent | api:" + call.request().url().queryParameter("method"));
                EventBus.post(new OnInvalidTokenEvent(status.description));
            } else if (status != null && "GLOBALSDatabaseQueryFailed".equals(status.message)) {
                sendNonFatalCrashReport(call, "OnGLOBALSDatabaseQueryFailed");
                // The description is replaced before onFailure, so the subclass receives a generic
                // text instead of the server's.
                status.description = "Service temporary unavailable.";
                onFailure(responseBody, new Throwable(status.message));
            } else if (status != null && status.code == Status.SYSTEM_MAINTENANCE_STATUS_CODE) {
                // When HandleMaintenance recognises the URL, only onServerMaintenance runs, and
                // onFailure is not called. onServerMaintenance does nothing unless it is
                // overridden.
                if (HandleMaintenance.checkIsHandleMaintenanceServer(call.request().url())) {
                    onServerMaintenance(new Status(Status.SYSTEM_MAINTENANCE_STATUS_CODE, HandleMaintenance.getMessage(call.request().url())));
                } else {
                    String message = status.message;
                    if(message == null) {
                        message = UiHelper.getString(R.string.default_invalid_token);
                    }
                    EventBus.post(new OnReceiveServerMaintenanceResponse(message));
                    onFailure(responseBody, new Throwable(status.message));
                }
            } else {
                // A null status yields a null Throwable here.
                onFailure(responseBody, status != null ? new Throwable(status.message) : null);
            }
        } else {
            ResponseBody<T> responseBody = new ResponseBody<>();
            responseBody.status = NetworkUtils.getBaseErrorStatusFromHTTPErrorCode(response.code());
            responseBody.data = null;
            onFailure(responseBody, new Throwable(response.code() + " " + response.message()));
        }
    }

    public abstract void onFailure(ResponseBody<T> info, Throwable t);

    public abstract void onSuccess(ResponseBody<T> info);

    private void sendNonFatalCrashReport(Call<ResponseBody<T>> call, String reportEvent) {
        // Report a non-fatal error together with the request URL
        if(call != null) {
            Request request = call.request();
            if (request != null) {
                String url = request.url().toString();
                Throwable t = new Throwable("Api error event");
                CrashLog.logError(reportEvent + " for url:" + url, t);
            }
        }
    }

    public void onServerMaintenance(Status status) {

    }
}
