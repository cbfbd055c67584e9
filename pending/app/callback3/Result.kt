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
    fun onFailure(task: (F) -> Unit): Result<F, S> {
        this.failure?.let(task)
        return this
    }

    fun onSuccess(task: (S) -> Unit): Result<F, S> {
        this.success?.let(task)
        return this
    }
}
