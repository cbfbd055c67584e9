/*
 * Holds one order from the search result as public fields whose underscore names match the
 * response keys, and each order carries its own product_list of ProductData entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.orderapi;

import java.util.Date;
import java.util.List;

public class OrderData {
    public int user_id;
    public String username;
    public String order_no;
    public Date order_date;
    public int order_status;
    public String order_status_text;
    public Date create_date;
    public float order_amount;
    public String order_currency;
    public Date success_date;
    public int payment_gateway_id;
    public String payment_gateway_name;
    public List<ProductData> product_list;
}
