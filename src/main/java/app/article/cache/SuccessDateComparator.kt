/*
 * Orders recent donated article items by successDate using its natural ordering, so a sort puts
 * the smallest values first.
 */
package app.article.cache

import com.dorvoza.readawrite.dataaccess.webservice.donateapi.RecentDonatedArticleItemData

class SuccessDateComparator : Comparator<RecentDonatedArticleItemData> {
    override fun compare(o1: RecentDonatedArticleItemData, o2: RecentDonatedArticleItemData): Int {
        return compareValues(o1.successDate, o2.successDate)
    }
}
