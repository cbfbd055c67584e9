/*
 * Snapshot of notification paging and counters, with every field defaulted so default gives a
 * zeroed state.
 */
package app.push

import java.util.Date

data class NotificationStatus (val page: Int = 0, val version: String = "", val count: Int = 0,
                               val latestId: Int = 0, val latestReceiveId: Int = 0,
                               val latestClearDataDate: Date? = null, val readAllDatetime: Date? = null) {
    val isFirstPage: Boolean
        get() = this.page == 0

    /**
     * The gap between the two ids, so latestId 12 and latestReceiveId 9 give 3.
     */
    val unreadCount: Int
        get() = latestId - latestReceiveId

    companion object {
        /**
         * A getter, so each access builds a fresh instance.
         */
        val default: NotificationStatus
            get() = NotificationStatus()
    }
}
