/*
 * Request body asking for one user's page info by numeric publisher id, on top of BaseRequest's
 * fields.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class GetUserPageInfoRequest extends BaseRequest {
    int user_id_publisher;

    public GetUserPageInfoRequest(int user_id_publisher) {
        this.user_id_publisher = user_id_publisher;
    }
}
