package utils

import app.utils.CountFormatter

/** The message shown for an error or failure (see [CountFormatter.format]). */
fun Any?.toDisplayText(): String = CountFormatter.format(this)

/** The status line shown for an error or failure; the same text as [toDisplayText]. */
fun Any?.toStatusText(): String = CountFormatter.format(this)
