/*
 * Sealed states for a list screen, each fixing a set of private display flags through the base
 * constructor; Idle sets hasFooter and hideOnEmpty, and ShowRetry sets only isRetryable.
 */
package app.model3

sealed class ViewState(
    private val hasHeader: Boolean = false,
    private val hasFooter: Boolean = false,
    private val hasDivider: Boolean = false,
    private val hasEmptyState: Boolean = false,
    private val isRetryable: Boolean = false,
    private val hideOnEmpty: Boolean = false,
) {

    /**
     * Every list variant carries rows and sets hasDivider and hideOnEmpty; WithRetry also carries
     * a message.
     */
    sealed class ListState : ViewState(hasDivider = true, hideOnEmpty = true) {
        abstract val items: List<ListItem2>

        data class Finished(override val items: List<ListItem2>) : ListState()
        data class WithLoading(override val items: List<ListItem2>) : ListState()
        data class WithRetry(override val items: List<ListItem2>, val message: String) : ListState()
    }

    object Idle : ViewState(hasFooter = true, hideOnEmpty = true)

    data class ShowRetry(val message: String) : ViewState(isRetryable = true)
}
