/*
 * Holds a coin purchase request: the user's token, the ordered products as an array, and
 * need_response_redirect as an int, each set once by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class BuyProductViaCoinDataRequest extends BaseRequest {

    String token;
    Product[] order_list;
    int need_response_redirect;

    public BuyProductViaCoinDataRequest(String token, Product[] order_list, int need_response_redirect) {
        this.token = token;
        this.order_list = order_list;
        this.need_response_redirect = need_response_redirect;
    }
}
