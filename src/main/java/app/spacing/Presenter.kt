package app.spacing

/**
 * Handler bound to a failure panel (buttonState): its button puts the loading state back to idle.
 */
interface Presenter {
    fun resetLoadingState()
}
