package listeners

/**
 * Receives the choice picked in a list sheet (ListBottomSheetDialog).
 */
interface ChapterActionListener<T> {
    fun onChoiceSelected(choice: T)
}
