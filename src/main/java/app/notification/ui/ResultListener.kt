/*
 * Callback contract that receives a LoadingItem result through one method.
 */
package app.notification.ui

interface ResultListener {

    fun onResult(result: LoadingItem)
}
