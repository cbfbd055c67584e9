/*
 * Reports whether a top-chart page type is one of the three fanfic variants.
 */
package app.analytics

import com.dorvoza.readawrite.business.articles.store.model.PageTypeForTopChart

fun PageTypeForTopChart.isFanficChart(): Boolean {
    return this == PageTypeForTopChart.FANFIC || this == PageTypeForTopChart.FANFIC_CHAT || this == PageTypeForTopChart.FANFIC_FICTION
}
