package app.callback3

/**
 * Receiver forms of [success] and [failure], as the callers write them: `data.success()`,
 * `error.failure()`, `error.asFailure`.
 */
fun <S> S.success(): Result<Nothing, S> = Result.Success(this)

fun <F> F.failure(): Result<F, Nothing> = Result.Failure(this)

val <S> S.asSuccess: Result<Nothing, S>
    get() = Result.Success(this)

val <F> F.asFailure: Result<F, Nothing>
    get() = Result.Failure(this)

