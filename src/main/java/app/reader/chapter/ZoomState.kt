/*
 * Four singleton states for the zoom screen. In each state exactly one of the four visibility
 * flags is true and the other three are false.
 */
package app.reader.chapter

sealed class ZoomState {

    /**
     * These private flags start false and are never changed, so every getter a state does not
     * override returns false.
     */
    private var showLoading = false
    private var showError = false
    private var showCover = false
    private var showOriginal = false

    open val isLoadingVisible: Boolean get() = showLoading
    open val isErrorVisible: Boolean get() = showError
    open val isCoverVisible: Boolean get() = showCover
    open val isOriginalVisible: Boolean get() = showOriginal

    object LoadingState : ZoomState() {
        override val isLoadingVisible: Boolean = true
    }

    object ErrorState : ZoomState() {
        override val isErrorVisible: Boolean = true
    }

    object CoverState : ZoomState() {
        override val isCoverVisible: Boolean = true
    }

    object OriginalState : ZoomState() {
        override val isOriginalVisible: Boolean = true
    }
}
