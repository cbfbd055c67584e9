/*
 * Relays a web-service response typed with PublisherMoveChapterToMasterAndPublishData to a
 * ResultCallback. A failure forwards the status code, description and exception, and a success
 * reports null, so the returned data is not read here.
 */
package com.dorvoza.readawrite.business.articles;

import app.callback3.ResultCallback;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherMoveChapterToMasterAndPublishData;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;

class PublishMoveChapterCallback extends BaseCallback<PublisherMoveChapterToMasterAndPublishData> {

    final ArticleManager2 articleManager;
    final ResultCallback callback;

    PublishMoveChapterCallback(
            final ArticleManager2 articleManager,
            final ResultCallback callback) {
        this.articleManager = articleManager;
        this.callback = callback;
    }

    @Override
    public void onFailure(ResponseBody<PublisherMoveChapterToMasterAndPublishData> response, Throwable exception) {
        Status status = response.getStatus();
        // Unlike ArticleVoidCallback there is no null check, so the callback must be non-null
        // before either method runs.
        callback.onFailure(status.getCode(), status.getDescription(), exception);
    }

    @Override
    public void onSuccess(ResponseBody<PublisherMoveChapterToMasterAndPublishData> response) {
        // Callers learn only that the call succeeded; the response body is dropped.
        callback.onSuccess(null);
    }
}
