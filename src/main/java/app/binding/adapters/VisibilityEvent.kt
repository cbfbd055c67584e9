package app.binding.adapters

/**
 * Hidden/shown and paused/resumed are reported as separate event kinds.
 */
sealed class VisibilityEvent {
    data class HiddenChanged(val isHidden: Boolean) : VisibilityEvent()
    data class LifeCycleChanged(val isPaused: Boolean) : VisibilityEvent()

    /**
     * Shared instances for the four possible states; being data classes they also compare equal to
     * new instances.
     */
    companion object {
        val paused = LifeCycleChanged(true)
        val resumed = LifeCycleChanged(false)
        val hidden = HiddenChanged(true)
        val shown = HiddenChanged(false)
    }
}
