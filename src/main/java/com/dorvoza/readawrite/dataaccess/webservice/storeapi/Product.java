package com.dorvoza.readawrite.dataaccess.webservice.storeapi;

import app.utils.TextUtil;

/**
 * One order line; a price of zero or less leaves flexible_baht_price null, so it can be left out
 * of the body.
 */
public class Product {
    String product_guid;
    String product_type;

    String flexible_baht_price;

    public Product(String product_guid, String product_type, double flexible_baht_price) {
        this.product_guid = product_guid;
        this.product_type = product_type;

        // Sent as a formatted string built by TextUtil.getTwoDigitDecimalFormat instead of a raw double.
        if(flexible_baht_price > 0)
            this.flexible_baht_price = TextUtil.getTwoDigitDecimalFormat(flexible_baht_price);

    }
}
