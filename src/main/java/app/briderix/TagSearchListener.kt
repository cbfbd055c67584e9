/*
 * Extends FormStepListener with one method that takes a ChapterOptionItem as the tag-selected
 * listener.
 */
package app.briderix

interface TagSearchListener : FormStepListener {
    fun setOnTagSelectedListener(listener: ChapterOptionItem)
}
