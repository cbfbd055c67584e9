/*
 * Declares a mutable Android Context that implementers expose for reading and replacing.
 */
package app.context

import android.content.Context

interface ContextHolder {
    var context: Context
}
