package app.spacing

/** Told by TabLayoutWithBadge when a tab's text wraps in the fixed tab mode. */
interface TabBadgeListener {
    fun onTabTextWrapped()
}
