package app.handler

/** Receives a tap on a character's name row. */
interface NameClickCallback {
    fun onNameClick()
}
