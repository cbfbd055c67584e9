package titlerow

/**
 * Receives a tap on a title row.
 */
interface TitleRowHandler {
    fun onClick()
}
