/*
 * Suspending function object that returns its Boolean argument unchanged.
 */
package com.dorvoza.readawrite.ui.reader.detail

internal class BooleanResultCoroutine {
    suspend operator fun invoke(flag: Boolean) = flag
}
