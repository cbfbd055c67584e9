/*
 * Implemented by a host that can supply a CategoryTagListener, or null.
 */
package storecategory

interface HasCategoryTagListener {
    fun getCategoryTagListener(): CategoryTagListener?
}
