/*
 * Request body for donating via gift code, sent by StoreAPI.userRequestDonateViaGiftCode. It
 * carries the code, the token, the donation target and display options, and its flags such as
 * need_response_redirect and is_show_donator are stored as ints.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserRequestDonateViaGiftCodeDataRequest extends BaseRequest {
    String gift_code;
    String token;
    int donate_item_id;
    float order_amount;
    int user_id_publisher;
    String article_guid;
    String chapter_guid;
    int need_response_redirect;
    int is_show_donator;
    String donor_message;

    /**
     * Arguments are copied one-to-one in declaration order. Several neighbouring parameters share
     * a type (gift_code and token, article_guid and chapter_guid), so passing a pair in swapped
     * order still compiles.
     */
    public UserRequestDonateViaGiftCodeDataRequest(String gift_code, String token, int donate_item_id,
                                     float order_amount, int user_id_publisher, String article_guid, String chapter_guid
            , int need_response_redirect, int is_show_donator, String donor_message) {
        this.gift_code = gift_code;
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
