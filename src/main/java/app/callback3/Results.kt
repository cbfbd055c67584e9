/*
 * Top-level shortcuts that wrap a value in Result.Failure or Result.Success.
 */
package app.callback3

fun <F> failure(o: F): Result<F, Nothing> = Result.Failure(o)
fun <S> success(o: S): Result<Nothing, S> = Result.Success(o)
