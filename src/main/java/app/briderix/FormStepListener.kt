/*
 * Callbacks for three form steps, each receiving the name form view.
 */
package app.briderix

interface FormStepListener {
    fun onStepOne(formView: NovelNameFormView)
    fun onStepTwo(formView: NovelNameFormView)
    fun onStepThree(formView: NovelNameFormView)
}
