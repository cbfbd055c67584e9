/*
 * Holds an ordered list of chapter GUIDs together with one ScheduleType, and compares instances by
 * both values.
 */
package app.briderix

import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType

class ChapterSchedule(
        val chapterGuidList: List<String>,
        val scheduleType: ScheduleType
) {

    override fun toString(): String {
        return "SettingTypeDateTimeData(chapterGuidList=$chapterGuidList, scheduleType=$scheduleType)"
    }

    /**
     * Equal only when both lists hold the same GUIDs in the same order and the schedule types
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChapterSchedule) return false
        if (chapterGuidList != other.chapterGuidList) return false
        if (scheduleType != other.scheduleType) return false
        return true
    }

    /**
     * Combines the same two fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = chapterGuidList.hashCode()
        result = 31 * result + scheduleType.hashCode()
        return result
    }

}
