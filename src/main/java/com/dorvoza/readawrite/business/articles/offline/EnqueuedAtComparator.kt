/*
 * Orders queue records by enqueuedAt, from the smallest value to the largest.
 */
package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord

private class EnqueuedAtComparator : Comparator<OfflineDownloadQueueDbRecord> {

    /**
     * Records with equal enqueuedAt compare as 0, so the sort that uses this comparator decides
     * the order of ties.
     */
    override fun compare(
        first: OfflineDownloadQueueDbRecord,
        second: OfflineDownloadQueueDbRecord
    ): Int = compareValues(first.enqueuedAt, second.enqueuedAt)
}
