package app.braberio.create

/**
 * Event for a sent item, saying whether it was an edit or an insert.
 */
data class ClickSendButtonSuccess(val model: BaseBrabeRioItem, val isEdit:Boolean, val isInsert: Boolean) : ListItemBase()
