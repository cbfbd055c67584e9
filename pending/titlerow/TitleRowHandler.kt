package titlerow

/**
 * Receives the click on a title row's container.
 */
interface TitleRowHandler {
    fun onClick()
}
