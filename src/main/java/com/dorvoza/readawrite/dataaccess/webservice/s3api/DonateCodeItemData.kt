/*
 * Describes the item behind a donate code. Outside code can only read price and donate_item_type,
 * because their setters are private.
 */
package com.dorvoza.readawrite.dataaccess.webservice.s3api

class DonateCodeItemData
{
    val donate_item_id: String? = ""
    val donate_item_name: String? = ""
    val donate_item_name_th: String? = ""

    var price: Float = 0f
        private set

    var donate_item_type: Int = 0
        private set
}
