/*
 * ORMLite row for the mynotification table, holding one user's notification text, time and a
 * byte-array column under a composite string key.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The id defaults to userId and notiId joined by an underscore, so user "u1" with notiId 5 gets
 * the key "u1_5".
 */
@DatabaseTable(tableName = "mynotification")
data class MyNotificationDBRecord @JvmOverloads constructor(
    @DatabaseField(columnName = "user_id", canBeNull = false)
    var userId: String = "",
    @DatabaseField(columnName = "noti_id", canBeNull = false)
    var notiId: Int = -1,
    @DatabaseField(columnName = "noti_message")
    var notiMessage: String = "",
    @DatabaseField(canBeNull = false)
    var time: Long = 0,
    @DatabaseField(columnName = "noti_iv", dataType = DataType.BYTE_ARRAY)
    val notiIv: ByteArray = ByteArray(0),
    @DatabaseField(id = true, canBeNull = false)
    val id: String = "${userId}_$notiId"
)
