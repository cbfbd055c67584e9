/*
 * A process-wide singleton holding a readiness flag that markReady switches to true; no code here
 * resets it.
 */
package app.state2

import java.util.Collections
import java.util.WeakHashMap

object StateHolder {

    private var ready = false

    private val observers: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun markReady() {
        ready = true
    }
}
