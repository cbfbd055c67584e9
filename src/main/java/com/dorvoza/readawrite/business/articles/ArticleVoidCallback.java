/*
 * Turns a web-service response whose body is not needed into a ResultCallback notification, and
 * does nothing when no callback was given. A failure passes on the response status code,
 * description and exception. A success reports null as the result, whatever the response carried.
 */
package com.dorvoza.readawrite.business.articles;

import app.callback3.ResultCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;

class ArticleVoidCallback extends BaseCallback<Object> {

    final ArticleManager2 articleManager;
    final ResultCallback callback;

    ArticleVoidCallback(
            final ArticleManager2 articleManager,
            final ResultCallback callback) {
        this.articleManager = articleManager;
        this.callback = callback;
    }

    @Override
    public void onFailure(ResponseBody<Object> response, Throwable exception) {
        // With a null callback the failure is dropped without any report.
        if (callback == null) {
            return;
        }
        Status status = response.getStatus();
        callback.onFailure(status.getCode(), status.getDescription(), exception);
    }

    @Override
    public void onSuccess(ResponseBody<Object> response) {
        // Read into a local before the null check, so the same reference is checked and then
        // called.
        ResultCallback callback = this.callback;
        if (callback == null) {
            return;
        }

        callback.onSuccess(null);
    }
}
