/*
 * Data carried when the send button is clicked, with edit and insert flags.
 */
package app.chatnovel.create

data class ClickSendButtonSuccess(val model: BaseChatNovelItem, val isEdit:Boolean, val isInsert: Boolean) : ListItemBase()
