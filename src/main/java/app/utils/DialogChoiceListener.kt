package app.utils

internal interface DialogChoiceListener {
    /**
     * Receives the choice together with the dialog's name.
     */
    fun onChoice(dialogName: String, choice: DialogChoice)
}
