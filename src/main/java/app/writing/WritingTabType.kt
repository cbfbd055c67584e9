/*
 * Lists the writing pager's tab kinds, which drive the icon's visibility and the action on tap.
 */
package app.writing

enum class WritingTabType {
    MY_NOVEL,
    ANALYTICS_AND_SALES_REPORT,
    MY_AUTHOR,
    PAYOUT,
    DONATE,
    ANALYTICS,
    SALES_REPORT
}
