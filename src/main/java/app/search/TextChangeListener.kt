/*
 * Declares the callback contract that receives text after it changes.
 */
package app.search

interface TextChangeListener {
    fun onTextChanged(text: String)
}
