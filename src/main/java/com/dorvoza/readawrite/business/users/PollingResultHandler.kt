/*
 * Returns the given flag unchanged; handle does no other work.
 */
package com.dorvoza.readawrite.business.users

class PollingResultHandler {
    suspend fun handle(value: Boolean): Boolean {
        return value
    }
}
