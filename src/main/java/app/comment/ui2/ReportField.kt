/*
 * Names the report form fields the view model can ask to focus.
 */
package app.comment.ui2

enum class ReportField {
    NAME,
    EMAIL,
    DESCRIPTION,
    PHONE_NO,
    COPYRIGHT_LINK
}
