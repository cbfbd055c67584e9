/*
 * One page of search results: a count plus the orders listed in order_list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.orderapi;

import java.util.List;

public class UserSearchOrderData {
    public int count;
    public List<OrderData> order_list;
}
