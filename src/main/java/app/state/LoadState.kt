package app.state

/**
 * The state of a picture a screen loads: its address and whether it has been shown yet.
 */
data class LoadState(val imageUrl: String, val isLoaded: Boolean)
