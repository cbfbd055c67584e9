/*
 * Contract for a lock that suspends on acquire, releases without suspending, and reports a count.
 */
package sync

interface Mutex2 {

    val lockCount: Int

    public val isLocked: Boolean

    public suspend fun lock()

    public fun unlock()
}
