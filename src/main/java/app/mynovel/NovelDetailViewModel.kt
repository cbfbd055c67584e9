package app.mynovel

/**
 * State of the become-a-writer card; both of its buttons call onButtonClick.
 */
interface NovelDetailViewModel {
    fun onButtonClick()
}
