package com.dorvoza.readawrite.business.users

/**
 * Runs when the polling wait times out; does nothing else.
 */
class PollingDelayAction {
    /**
     * Intentionally empty; the timeout itself resumes the polling loop.
     */
    suspend operator fun invoke() {
    }
}
