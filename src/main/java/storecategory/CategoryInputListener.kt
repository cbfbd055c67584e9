/*
 * Callback for changes to a category input's text and count.
 */
package storecategory

interface CategoryInputListener {
    fun onTextChanged2(text : String)
    fun onCountChanged(count : Int)
}
