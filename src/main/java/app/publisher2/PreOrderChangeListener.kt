/*
 * Single-method listener that receives a PreOrderItemViewModel2 through onChange.
 */
package app.publisher2

import app.article.list2.PreOrderItemViewModel2

interface PreOrderChangeListener {
    fun onChange(preorderItem: PreOrderItemViewModel2)
}
