/*
 * Holds a coin donation request: the token, the donate item, the amount, the publisher's user id,
 * and the article and chapter guids, with need_response_redirect and is_show_donator as ints and a
 * donor_message. The constructor copies each of its nine arguments into the field of the same
 * name, without checks or defaults.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserRequestDonateViaCoinDataRequest extends BaseRequest {
    String  token;
    int donate_item_id;
    /**
     * The amount is a float as in UserRequestDonateViaCoinInApp.Request, while the publisher id
     * below is a primitive int and so can never be null.
     */
    float order_amount;
    int user_id_publisher;
    String article_guid;
    String chapter_guid;
    int need_response_redirect;
    int is_show_donator;
    String donor_message;

    public UserRequestDonateViaCoinDataRequest(String token, int donate_item_id,
                                     float order_amount, int user_id_publisher, String article_guid,
                                     String chapter_guid , int need_response_redirect, int is_show_donator, String donor_message) {
        this.token = token;
        this.donate_item_id = donate_item_id;
        this.order_amount = order_amount;
        this.user_id_publisher = user_id_publisher;
        this.article_guid = article_guid;
        this.chapter_guid = chapter_guid;
        this.need_response_redirect = need_response_redirect;
        this.is_show_donator = is_show_donator;
        this.donor_message = donor_message;
    }
}
