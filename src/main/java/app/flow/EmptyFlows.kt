/*
 * Holds one shared, empty continuation array, exposed as a static field for Java callers.
 */
package app.flow

import kotlin.coroutines.Continuation

object EmptyFlows {
    @JvmField
    val EMPTY_FLOWS = emptyArray<Continuation<Unit>>()
}
