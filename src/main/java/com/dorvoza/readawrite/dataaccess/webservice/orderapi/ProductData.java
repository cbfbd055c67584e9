/*
 * Public fields for a single product entry inside one order's product_list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.orderapi;

//  product list
public class ProductData {
    public String product_guid;
    public String product_name;
    public String product_type;
    public float product_price;
}
