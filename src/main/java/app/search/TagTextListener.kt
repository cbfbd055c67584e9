/*
 * Callback that receives changed tag text, which may be null.
 */
package app.search

interface TagTextListener {
    fun onTagTextChanged(text: String?)
}
