/*
 * Builds the start data for the top-chart screen from a category item, choosing a fan-tag or a
 * regular chart variant.
 */
package app.store.articlecard

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.store.topchart.TopChartActivity

fun TopChartCategoryItem.toInitialData(isFanTag: Boolean, species: ArticleSpecies): TopChartActivity.InitialData {
    return if (isFanTag) {
        // The fan-tag variant carries only the category id as its group id, the title and the
        // species; showTitle and fanTagId are not passed.
        TopChartActivity.InitialData.TopFanTag(
            categoryGroupId = categoryId,
            title = name.orEmpty(),
            articleSpecies = species
        )
    } else {
        // A null name becomes an empty title; showTitle is passed as isTranslate and fanTagId as
        // supCategoryId.
        TopChartActivity.InitialData.TopChart(
            id = categoryId, isTranslate = showTitle, title = name.orEmpty(), supCategoryId = fanTagId, articleSpecies = species
        )
    }
}
