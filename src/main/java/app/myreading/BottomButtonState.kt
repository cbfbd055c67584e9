/*
 * Describes the bottom button area either as a single bookmark button with its label and enabled
 * flag, or as a shelf bar.
 */
package app.myreading

sealed class BottomButtonState {
    data class BookMark(
        val buttonText: String,
        val buttonEnable: Boolean
    ) : BottomButtonState()

    /**
     * The shelf bar has a title and positive and negative buttons, each enabled on its own.
     */
    data class MyShelf(
        val title: String,
        val positiveText: String,
        val negativeText: String,
        val isEnablePositiveButton: Boolean,
        val isEnableNegativeButton: Boolean
    ) : BottomButtonState()
}
