package listeners

/**
 * Hears which choice of a list sheet was picked.
 */
interface ChapterActionListener<T> {
    fun onChoiceSelected(choice: T)
}
