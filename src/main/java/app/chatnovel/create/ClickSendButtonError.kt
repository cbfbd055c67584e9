/*
 * Lists the seven reasons as data-free singletons; since the class is sealed, a when over them can
 * cover every case.
 */
package app.chatnovel.create

/**
 * Why a send was refused.
 */
sealed class ClickSendButtonError : ListItemBase()

object SelectNoneError : ClickSendButtonError()
object SelectAllError : ClickSendButtonError()
object LoadingError : ClickSendButtonError()
object BusyError : ClickSendButtonError()
object EmptyTextNotAddedError : ClickSendButtonError()
object EmptyMessageError : ClickSendButtonError()
object MaxMessageError : ClickSendButtonError()
