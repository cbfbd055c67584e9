/*
 * Callback notified of a changed query, which defaults to null when omitted.
 */
package app.binding.adapters

interface QueryListener {
    fun onQueryChanged(query:String?=null)
}
