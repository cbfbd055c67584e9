/*
 * Declares one callback, onNotice, which receives a NoticeViewModel instance.
 */
package app.mynovel

interface NoticeListener {
    fun onNotice(notice: NoticeViewModel)
}
