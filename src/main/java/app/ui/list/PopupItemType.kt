package app.ui.list

/** How a row of a popup list is drawn. */
sealed class PopupItemType {
    /** A row with an icon before its label. */
    class Icon : PopupItemType()
}
