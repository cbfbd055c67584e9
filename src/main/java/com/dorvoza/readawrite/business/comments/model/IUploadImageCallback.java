/*
 * Callback for an image upload: on success it receives two URLs and a cover type, and on failure a
 * status code, error body and throwable.
 */
package com.dorvoza.readawrite.business.comments.model;

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType;

public interface IUploadImageCallback {

    void onResponseReceived(String urlP6, String urlP2, UnPromotedCoverType unPromotedCoverType);

    void onFailure(int statusCode, String errorJson, Throwable t);
}
