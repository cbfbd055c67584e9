/*
 * Runs a list of interceptors in order: each proceed call builds a new chain one index further on
 * and hands it to the interceptor at the current index.
 */
package app.view.inflater

import app.inflater.InflateRequest
import app.inflater.InflateResult
import app.inflater.Interceptor

class RealInterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
    override val request: InflateRequest
) : Interceptor.Chain {
    override fun proceed(request: InflateRequest): InflateResult {
        // The last interceptor must return a result without calling proceed, or this throws.
        if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")
        val nextChain = RealInterceptorChain(interceptors, index + 1, request)
        val interceptor = interceptors[index]
        return interceptor.intercept(nextChain)
    }

}
