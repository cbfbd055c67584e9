package app.ui.list

/** Receives the value of the row the user picked from a popup list. */
interface ItemClickListener<T> {
    fun onItemClick(item: T?)
}
