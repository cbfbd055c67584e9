/*
 * Sealed failure type for top-chart loads, so a when over ErrorFailure (ApiError) and
 * ThrowableFailure (LoadError) is exhaustive.
 */
package com.dorvoza.readawrite.business.articles.topchart

import app.callback3.ApiError
import app.callback3.LoadError

sealed class TopChartFailure {
    class ErrorFailure(val failure: ApiError) : TopChartFailure()
    class ThrowableFailure(val failure: LoadError) : TopChartFailure()
}
