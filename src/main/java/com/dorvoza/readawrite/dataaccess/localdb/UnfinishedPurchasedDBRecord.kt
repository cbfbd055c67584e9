/*
 * Maps one row of unfinished_purchased through ORMLite, with constraints matching
 * SqlStatement.createTableInApp: order_id is the id, and purchase_token is unique but nullable.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "unfinished_purchased")
class UnfinishedPurchasedDBRecord(
    @DatabaseField(canBeNull = false, defaultValue = "", id = true, unique = true)
    val order_id: String,

    @DatabaseField(canBeNull = true, unique = true)
    val purchase_token: String? = null,

    @DatabaseField(canBeNull = false, defaultValue = "")
    val user_id: String = "",

    @DatabaseField(canBeNull = false, defaultValue = "")
    val sku: String = "",

    @DatabaseField(canBeNull = false, defaultValue = "0")
    val timestamp: Long) {

    /**
     * No-argument constructor that ORMLite needs to create instances before it fills in their
     * fields.
     */
    constructor() : this("", null, "", "", 0L)
}
