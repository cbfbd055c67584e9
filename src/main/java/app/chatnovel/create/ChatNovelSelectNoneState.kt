/*
 * Single shared ChatNovelItemState value that marks the select-none case.
 */
package app.chatnovel.create

object ChatNovelSelectNoneState : ChatNovelItemState()
