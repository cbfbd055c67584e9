/*
 * Three callbacks: loading start, loading end, and a retry click.
 */
package app.model3

interface ItemCallbacks {

    fun onLoadingStart()
    fun onLoadingEnd()

    fun onRetryClick()
}
