/*
 * Ends the chain without calling proceed. It builds the view with the request's fallback creator
 * and reports the view's class name, or the requested name when no view was created.
 */
package app.view.inflater

import app.inflater.InflateResult
import app.inflater.Interceptor

class ViewInflaterInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request
        val view = request.fallbackViewCreator
            .onCreateView(request.parent, request.name, request.context, request.attrs)
        return InflateResult(
            view = view,
            name = view?.javaClass?.name ?: request.name,
            context = request.context,
            attrs = request.attrs
        )
    }
}
