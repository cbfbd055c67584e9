package app.utils

import androidx.lifecycle.Observer

/**
 * Where code meets a state that it does not handle (the `else` of a `when` over results, a choice
 * with nothing to do): [report] and its other names log it, with where it happened; [doNothing]
 * and the other names of a deliberate no-op do nothing.
 */
object ErrorReporter {

    @JvmStatic
    fun getInstance(): ErrorReporter = this

    @JvmStatic
    fun instance(): ErrorReporter = this

    @get:JvmName("instanceProperty")
    val instance: ErrorReporter
        get() = this

    /** Logs an unhandled state, with the caller's place in the code. */
    @JvmStatic
    fun report() {
        CrashLog.log("Unhandled state", IllegalStateException("Unhandled state"))
    }

    @JvmStatic
    fun reportError() = report()

    @JvmStatic
    fun logError() = report()

    /** A state that needs no handling. */
    @JvmStatic
    fun doNothing() = Unit

    @JvmStatic
    fun commit() = Unit

    @JvmStatic
    fun dismiss() = Unit

    /** The number the text holds, or null for no text or text that is no whole number. */
    @JvmStatic
    fun parseIntOrNull(value: String?): Int? = value?.trim()?.toIntOrNull()

    /** An observer that hands each value to [onChanged]. */
    @Suppress("FunctionName")
    fun <T> ObserverAdapter(onChanged: (T) -> Unit): Observer<T> = app.utils.ObserverAdapter(onChanged)
}
