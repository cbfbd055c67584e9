package app.handler

/**
 * Receives a tap on a character's name.
 */
fun interface NameClickCallback {
    fun onNameClick()
}
