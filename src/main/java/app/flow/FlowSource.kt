/*
 * Abstract source that tells whether it accepts an input and returns the continuations for that
 * input.
 */
package app.flow

import kotlin.coroutines.Continuation

abstract class FlowSource<F: Any> {
    abstract fun accepts(input: F): Boolean
    abstract fun getFlows(input: F): Array<Continuation<Unit>>
}
