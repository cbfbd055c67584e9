/*
 * Finishes the success path started by ArticleResponseCallback, after the cache refresh reports
 * back. Both methods call the caller's onSuccess with the saved server status's success flag, so a
 * refresh failure never becomes a caller failure.
 */
package com.dorvoza.readawrite.business.articles;

import app.callback3.ResultCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;

class SaveResultCallback implements ResultCallback<Boolean> {

    final ArticleResponseCallback responseCallback;
    final Status status;

    SaveResultCallback(final ArticleResponseCallback responseCallback, final Status status) {
        this.responseCallback = responseCallback;
        this.status = status;
    }

    @Override
    public void onSuccess(Boolean response) {
        // The Boolean from the refresh is ignored; only the earlier server status decides the
        // flag.
        responseCallback.callback.onSuccess(status.isSuccess());
    }

    @Override
    public void onFailure(int code, String description, Throwable exception) {
        // Drop the cached entry; the server status is still reported to the caller.
        responseCallback.articleManager.cacheStore.remove(responseCallback.cacheKey);
        responseCallback.callback.onSuccess(status.isSuccess());
    }
}
