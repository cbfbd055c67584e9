/*
 * Gson maps the short JSON keys "a" to "d" onto id, content, type and endCreditStart; all three
 * end-credit fields may be null.
 */
package com.dorvoza.readawrite.dataaccess.repository

import com.google.gson.annotations.SerializedName

class ChapterContentResponse(
    @field:SerializedName("a")
    val id: Long,
    @field:SerializedName("b")
    val content: String,
    @field:SerializedName("endCredit")
    val endCredit: String?,
    @field:SerializedName("c")
    val type: Int,
    @field:SerializedName("d")
    val endCreditStart: Int?,
    @field:SerializedName("endCreditLength")
    val endCreditLength: Int?,
)
