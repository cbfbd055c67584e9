/*
 * Declares a single-method callback receiving a LoadState, usable as a lambda.
 */
package app.callback2

import app.state.LoadState

fun interface ResultListener {
    fun onResult(result: LoadState)
}
