/*
 * Turns a top chart failure into display text through CountFormatter, handling an error failure
 * and a throwable failure separately.
 */
package app.article.list

import app.utils.CountFormatter
import com.dorvoza.readawrite.business.articles.topchart.TopChartFailure

fun TopChartFailure.toTitle(): String {
    return when (this) {
        is TopChartFailure.ErrorFailure -> CountFormatter.formatError(failure)
        is TopChartFailure.ThrowableFailure -> CountFormatter.formatThrowable(failure)
    }
}
