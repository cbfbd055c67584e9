package app.article.list2

import app.model3.ListItem2

/** A row that is drawn differently by [DisplayMode]; [withDisplayMode] gives its copy for a mode. */
interface DisplayModeItem : ListItem2 {
    fun withDisplayMode(displayMode: DisplayMode): ListItem2
}
