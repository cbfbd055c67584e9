package app.inflater

/**
 * Observes, modifies, and potentially short-circuits inflation requests.
 */
fun interface Interceptor {
    /**
     * Return a result directly to short-circuit, or call chain.proceed to pass the request on.
     */
    fun intercept(chain: Chain): InflateResult

    /**
     * A chain of interceptors that carries an inflation request.
     */
    interface Chain {
        /** Returns the request currently being handled.  */
        fun getRequest(): InflateRequest

        /** Passes the request on and returns the inflation result.  */
        fun proceed(request: InflateRequest): InflateResult
    }
}
