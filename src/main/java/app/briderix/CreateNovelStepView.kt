/*
 * Form-step listener that also takes a YourNameItem2 through setStepListener.
 */
package app.briderix

interface CreateNovelStepView : FormStepListener {
    fun setStepListener(item: YourNameItem2)
}
