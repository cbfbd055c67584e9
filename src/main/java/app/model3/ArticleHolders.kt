/*
 * Gathers the pager holders from a list of article pages in list order, skipping pages whose
 * getViewPagerHolder returns null; an empty list yields an empty result.
 */
package app.model3

import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import java.util.ArrayList

fun List<ArticleDetailPageItem>.collectHolders(): List<ArticleDetailViewPagerInitialDataHolder> =
    ArrayList<ArticleDetailViewPagerInitialDataHolder>().apply {
        for (articlePageItem in this@collectHolders) {
            val holder = articlePageItem.getViewPagerHolder()
            if (holder != null) {
                add(holder)
            }
        }
    }
