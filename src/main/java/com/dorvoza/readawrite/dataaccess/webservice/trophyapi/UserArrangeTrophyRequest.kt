/*
 * The body of userArrangeTrophy: the user token plus the new trophy order as a list of
 * TrophyOrderData entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.trophyapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserArrangeTrophyRequest(
    val token : String,
    val trophy_order_list : List<TrophyOrderData>
) : BaseRequest()
