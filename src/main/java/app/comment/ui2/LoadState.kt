/*
 * Marks load outcomes, keeping initial loading and failure apart from later ones.
 */
package app.comment.ui2

enum class LoadState {
    SUCCESS, FAIL, INITIAL_LOADING, INITIAL_FAIL
}
