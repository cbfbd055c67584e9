package app.callback3

/**
 * [success] and [failure] under the name some callers reach them by: `Outcomes.success(x)`.
 */
object Outcomes {
    fun <S> success(o: S): Result<Nothing, S> = Result.Success(o)

    fun <F> failure(o: F): Result<F, Nothing> = Result.Failure(o)
}
