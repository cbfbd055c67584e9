package app.viewmodel

/**
 * Receives the click of a single-button row.
 */
interface ButtonViewModel {
    fun onClick()
}
