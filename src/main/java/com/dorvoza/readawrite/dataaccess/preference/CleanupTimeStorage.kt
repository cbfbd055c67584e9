/*
 * Declares storage for a last-cleanup timestamp and deletion of entries older than a timestamp.
 */
package com.dorvoza.readawrite.dataaccess.preference

interface CleanupTimeStorage {
    suspend fun getLastCleanupTime(): Long
    fun setLastCleanupTime(timestamp: Long)
    suspend fun deleteOlderThan(timestamp: Long)
    fun clear()
}
