package app.braberio.create

/**
 * First and second actions match the sheet's right and left rows.
 */
interface BrabeRioOptionsListener {
    fun onFirstAction()

    fun onSecondAction()
}
