package app.callback3

sealed class Result<out F, out S> {
    data class Failure<F>(val failureResult: F) : Result<F, Nothing>()
    data class Success<S>(val successResult: S) : Result<Nothing, S>()

    /**
     * Null both for Success and for a Failure holding null, so this cannot tell them apart.
     */
    val failure: F?
        get() = (this as? Failure<F>)?.failureResult

    val success: S?
        get() = (this as? Success<S>)?.successResult

    fun failureOrNull(): F? = failure

    fun successOrNull(): S? = success

    /**
     * Other names callers read the two values under.
     */
    val error: F?
        get() = failure

    val value: S?
        get() = success

    /**
     * One of the two functions runs: [onFailure] with the failure value, or [onSuccess] with the
     * success value; its answer is returned.
     */
    inline fun <R> fold(onFailure: (F) -> R, onSuccess: (S) -> R): R = when (this) {
        is Failure -> onFailure(failureResult)
        is Success -> onSuccess(successResult)
    }

    /**
     * Runs [block] with the failure value when this is a failure; returns this result.
     */
    inline fun ifFailure(block: (F) -> Unit): Result<F, S> {
        if (this is Failure) block(failureResult)
        return this
    }

    inline fun <G> mapFailure(transform: (F) -> G): Result<G, S> = when (this) {
        is Failure -> Failure(transform(failureResult))
        is Success -> this
    }

    val isFailure: Boolean
        get() = this is Failure<*>

    val isSuccess: Boolean
        get() = this is Success<*>

    /**
     * Call forms of [isFailure] and [isSuccess], as some callers write them.
     */
    @JvmName("isFailureCall")
    fun isFailure(): Boolean = isFailure

    @JvmName("isSuccessCall")
    fun isSuccess(): Boolean = isSuccess

    /**
     * The task is skipped when the failure value is null; returns this for chaining.
     */
    inline fun onFailure(task: (F) -> Unit): Result<F, S> {
        this.failure?.let(task)
        return this
    }

    inline fun onSuccess(task: (S) -> Unit): Result<F, S> {
        this.success?.let(task)
        return this
    }

    /**
     * Runs [transform] on the success value and answers its result; a failure passes through.
     */
    inline fun <T> flatMap(transform: (S) -> Result<@UnsafeVariance F, T>): Result<F, T> = when (this) {
        is Failure -> this
        is Success -> transform(successResult)
    }

    /**
     * The same as [fold], with the success branch first, as some callers write it.
     */
    inline fun <R> use(success: (S) -> R, failure: (F) -> R): R = fold(failure, success)

    /** [failure] and [success] also as `Result.failure(...)` / `Result.success(...)`, as some callers write them. */
    companion object {
        fun <F> failure(o: F): Result<F, Nothing> = Failure(o)

        fun <S> success(o: S): Result<Nothing, S> = Success(o)
    }
}
