package app.model3

interface ListItem2 : ListItem {
    // Selection is ignored unless an item overrides this.
    fun setSelected(isSelected: Boolean) {}
    /**
     * Used for diffing: identity first, then contents only when identity matches.
     */
    fun areItemsTheSame(item: ListItem2): Boolean
    fun areContentsSame(item: ListItem2): Boolean
}
