/*
 * One entry in a trophy arrangement: order_no is the position given to trophy_id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.trophyapi

class TrophyOrderData(
    val order_no : Int,
    val trophy_id : Int
)
