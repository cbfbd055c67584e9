package content

import app.model3.ItemGroup
import app.model3.ListItem2
import recommend.RecommendSection

/**
 * Both recommendation sections of the article detail page in one row, for layouts wide enough to
 * show them side by side.
 */
class CombinedRecommendItem : ItemGroup {
    var first: RecommendSection? = null
        private set
    var second: RecommendSection? = null
        private set

    override val items: List<ListItem2>
        get() = listOfNotNull(first, second)

    fun setSections(first: RecommendSection?, second: RecommendSection?) {
        this.first = first
        this.second = second
    }

    override fun areItemsTheSame(item: ListItem2): Boolean = item is CombinedRecommendItem
}
