/*
 * Holds either a Left or a Right value; fold runs the function for whichever side is present and
 * returns its answer as Any.
 */
package app.callback3

sealed class Either<out L, out R> {
    data class Left<L>(val a: L) : Either<L, Nothing>()
    data class Right<R>(val b: R) : Either<Nothing, R>()

    fun fold(fnL: (L) -> Any, fnR: (R) -> Any): Any {
        return when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }
    }
}
