package app.comments

/** A number answered by the web service (e.g., the user's rating), or its maintenance notice. */
interface ResultCallbackInt {
    fun onResult(result: Int)

    fun onServerMaintenance(message: String)
}
