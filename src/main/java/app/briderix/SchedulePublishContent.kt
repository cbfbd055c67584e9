/*
 * Holds a schedule's date and time as already-formatted display strings.
 */
package app.briderix

data class SchedulePublishContent(
    val formattedDate: String,
    val formattedTime: String,
)
