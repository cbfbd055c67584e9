/*
 * Two shapes of wink summary: a dated count, or a last-month label.
 */
package app.winkprofile

sealed class WinkSummarizedData {

    class CountedSummary(val count: Int, val summarizeDate: String) : WinkSummarizedData()

    class LastMonthSummary(val summarizingLastMonth: String) : WinkSummarizedData()
}
