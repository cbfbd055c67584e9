package app.ui.list

/**
 * One choice of a popup list or menu: the value it stands for, the label it shows and, where
 * given, how its row is drawn.
 */
data class LabeledItem<T>(
    val entry: T,
    val label: String,
    val type: PopupItemType? = null
)
