package app.publisher.model

import app.ui.list.LabeledItem

/**
 * A titled group of choices, as the publisher's trophy list shows them: the publisher's own entry,
 * then the other authors'.
 */
data class ItemGroup<T>(
    val header: String,
    val items: List<LabeledItem<T>>
)
