package com.dorvoza.readawrite.business.articles.usecase

/**
 * The difference between the server's clock and the device's, as last measured: the device time
 * of the measure, the difference in milliseconds, and the highest server time seen so far.
 */
data class DefaultItemViewModel(
    val localTimestamp: Long,
    val timeDiff: Long,
    val serverDatetime: Long,
)
