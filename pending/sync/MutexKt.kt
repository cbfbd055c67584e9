/*
 * Holds two E_2 constants and a factory for an optionally locked mutex.
 */
package sync

import Ce.E_2

val noOwner: E_2 = E_2("NO_OWNER")

private val alreadyLockedByOwner: E_2 = E_2("ALREADY_LOCKED_BY_OWNER")

public fun createMutex(locked: Boolean = false): Mutex = MutexImpl(locked)
