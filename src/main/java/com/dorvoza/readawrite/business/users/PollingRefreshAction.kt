package com.dorvoza.readawrite.business.users

/**
 * Runs when a refresh request is received while polling; does nothing else.
 */
class PollingRefreshAction {
    /**
     * Intentionally empty; receiving the refresh request is its only effect.
     */
    suspend operator fun invoke(value: Unit) {
    }
}
