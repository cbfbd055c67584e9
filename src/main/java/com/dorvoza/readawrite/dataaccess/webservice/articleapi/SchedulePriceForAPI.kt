/*
 * Scheduled price: enable flag, optional price and optional time window.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import java.util.Date

internal class SchedulePriceForAPI(val enable: Int, val price: Float?, val startDateTime: Date?, val endDateTime: Date?)
