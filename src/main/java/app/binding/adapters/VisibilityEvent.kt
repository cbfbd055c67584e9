package app.binding.adapters

/**
 * Hidden/shown and paused/resumed are reported as separate event kinds.
 */
sealed class VisibilityEvent {
    data class HiddenChanged(val isHidden: Boolean) : VisibilityEvent()
    data class LifeCycleChanged(val isPaused: Boolean) : VisibilityEvent()

    /**
     * The four possible states; being data classes, the events compare equal by their state.
     */
    companion object {
        fun paused() = LifeCycleChanged(true)
        fun resumed() = LifeCycleChanged(false)
        fun hidden() = HiddenChanged(true)
        fun shown() = HiddenChanged(false)
    }
}
