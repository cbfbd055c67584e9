/*
 * Adapts a web-service response into a ResultCallback. A failure passes the server status code,
 * description and exception straight to the caller. A success first asks the article manager's
 * cache store to refresh, and SaveResultCallback reports the server status once that refresh
 * finishes. The cache key is kept here so the follow-up callback can reach it.
 */
package com.dorvoza.readawrite.business.articles;

import app.callback3.ResultCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;

class ArticleResponseCallback extends BaseCallback<Object> {

    final String cacheKey;
    final ArticleManager2 articleManager;
    final ResultCallback callback;

    ArticleResponseCallback(
            final ArticleManager2 articleManager,
            final ResultCallback callback,
            final String cacheKey
    ) {
        this.articleManager = articleManager;
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onFailure(ResponseBody<Object> response, Throwable exception) {
        Status status = response.getStatus();
        callback.onFailure(status.getCode(), status.getDescription(), exception);
    }

    @Override
    public void onSuccess(ResponseBody<Object> response) {
        Status status = response.getStatus();
        // The status is captured now because the caller only hears about it after the asynchronous
        // refresh completes.
        articleManager.cacheStore.refresh(new SaveResultCallback(this, status));
    }
}
