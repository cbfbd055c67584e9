/*
 * Holds optional start and end dates of a VIP period.
 */
package com.dorvoza.readawrite.business.users

import java.util.Date

data class VipDateData(
	val startDate: Date?,
	val endDate: Date?
)
