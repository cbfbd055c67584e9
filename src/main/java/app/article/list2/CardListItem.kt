package app.article.list2

import androidx.databinding.ObservableField
import app.model3.ItemGroup
import app.model3.ListItem2
import app.storefront.CardItem

/** The article's cards on the detail page, shown as one row below their header. */
class CardListItem : ItemGroup {
    val cards: ObservableField<List<ListItem2>> = ObservableField(emptyList())

    override val items: List<ListItem2>
        get() = cards.get().orEmpty()

    fun setItems(items: List<CardItem>) {
        cards.set(items.toList())
    }

    fun isEmpty(): Boolean = items.isEmpty()

    override fun areItemsTheSame(item: ListItem2): Boolean = item is CardListItem
}
