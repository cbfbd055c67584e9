/*
 * Declares a one-method callback that hands implementers a SelectArticleType value.
 */
package app.briderix

import com.dorvoza.readawrite.ui.mynovel.SelectArticleType

interface SelectArticleListener {

    fun onArticleTypeSelected(articleType: SelectArticleType)
}
