package topchart.callback

import java.util.Date

/** Receives the taps on a top chart header: its title, its menu icon (both with the chart's date) and its back button. */
interface ToolbarState {
    fun onTitleClick(date: Date?)
    fun onMenuClick(date: Date?)
    fun onBackClick()
}
