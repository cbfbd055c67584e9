/*
 * Holds the outcome of a chapter release date choice: the picked time, which caller asked,
 * optional schedule and release types, and whether the release date is shown.
 */
package app.chatnovel.event

import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData
import java.util.Calendar

data class ConfirmChapterSelectDateToPublish(
        val callerIdentifier: ReleaseChapterDateSelectorInitialData.CallerIdentifier,
        val time: Calendar,
        val scheduleType: ScheduleType?,
        val chapterReleaseType: ChapterReleaseDateType?,
        val isShowReleaseDate: Boolean,
)
