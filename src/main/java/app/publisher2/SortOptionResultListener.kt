/*
 * Single-method listener that receives a SortOptionItem2 through onResult.
 */
package app.publisher2

import app.article.list2.SortOptionItem2

interface SortOptionResultListener {
    fun onResult(result: SortOptionItem2)
}
