/*
 * One strength result: chosen description, ARGB colour and bar width percent, each nullable.
 */
package com.dorvoza.readawrite.business.users

data class PasswordStrengthData(
    val description: String?,
    val color: Int?,
    val widthPercent: Int?,
)
